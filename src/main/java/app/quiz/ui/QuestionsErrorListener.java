/*
 * Volley error callback for ContestFragment's questions request; it logs under
 * "Container_Activity" and shows nothing to the user.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The constructor argument is not kept; errors are only logged.
 */
public class QuestionsErrorListener implements Response.ErrorListener {
    public QuestionsErrorListener(ContestFragment contestFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the same tag as ContestStartErrorListener.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Container_Activity");
    }
}
