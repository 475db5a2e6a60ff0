/*
 * Handles a failed challenge request by closing the progress indicator through ProgressHelper;
 * nothing else changes on screen.
 */
package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChallengeErrorListener implements Response.ErrorListener {
    public ChallengeErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
