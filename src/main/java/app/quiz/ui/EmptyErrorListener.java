/*
 * Volley error callback for OfferFragment requests that ignores every failure and does not keep
 * the fragment argument.
 */
package app.quiz.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(OfferFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
