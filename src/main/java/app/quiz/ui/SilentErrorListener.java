/*
 * Volley error listener that ignores every failure; its ContestFragment argument is not kept.
 */
package app.quiz.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener implements Response.ErrorListener {
    public SilentErrorListener(ContestFragment contestFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
