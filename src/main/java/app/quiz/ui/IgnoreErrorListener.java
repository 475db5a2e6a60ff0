/*
 * Volley error listener that drops every failure without action; the fragment passed in is not
 * kept.
 */
package app.quiz.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IgnoreErrorListener implements Response.ErrorListener {
    public IgnoreErrorListener(QuizHomeFragment homeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
