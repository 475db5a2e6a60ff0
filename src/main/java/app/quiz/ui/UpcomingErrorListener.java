/*
 * Volley error callback for UpcomingQuizFragment requests that only logs the error under the
 * UpcomingFragment tag. It does not keep the fragment, so the screen is left unchanged.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpcomingErrorListener implements Response.ErrorListener {
    public UpcomingErrorListener(UpcomingQuizFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "UpcomingFragment");
    }
}
