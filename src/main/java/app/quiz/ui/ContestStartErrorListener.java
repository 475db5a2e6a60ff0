/*
 * Volley error callback used when a contest start request from ContestFragment fails; it only
 * logs.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
/**
 * Ignores the fragment it is given. Errors are passed on with an "Error: " prefix and the
 * "Container_Activity" tag.
 */
public class ContestStartErrorListener implements Response.ErrorListener {
    public ContestStartErrorListener(ContestFragment contestFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No progress dialog is dismissed and no message is shown here.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Container_Activity");
    }
}
