/*
 * Volley error callback for ChallengeFragment's join request; it only logs the error and changes
 * nothing on screen.
 */
package app.quiz.ui;

import app.util.AppUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed challenge request with the "Error: " prefix. The fragment argument is not stored.
 */
public class ChallengeJoinErrorListener implements Response.ErrorListener {
    public ChallengeJoinErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Logged under the "ChallengeFragment" tag.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "ChallengeFragment");

    }
}
