/*
 * Volley error callback for LastGameFragment's request that only hides the shared progress dialog.
 */
package app.quiz.ui;

import app.util.ProgressHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any error it only closes the progress spinner. No message reaches the user.
 */
public class LastGameErrorListener implements Response.ErrorListener {
    public LastGameErrorListener(LastGameFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The fragment keeps whatever it showed before the request.
        ProgressHelper.dismiss();
    }
}
