/*
 * Volley error callback for ChallengeFragment's create-challenge request; the failure only reaches
 * the log and the user sees nothing.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
/**
 * Passes errors on with an "Error: " prefix and the "Login ActivitydayInStat" tag.
 */
public class CreateChallengeErrorListener implements Response.ErrorListener {
    public CreateChallengeErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The constructor drops the fragment argument, so this listener keeps no screen reference.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
    }
}
