/*
 * Closes the progress dialog when a MyChallengesFragment request fails. Nothing else is shown, and
 * the fragment argument is not kept.
 */
package app.quiz.ui;

import app.util.ProgressHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoaderDismissErrorListener implements Response.ErrorListener {
    public LoaderDismissErrorListener(MyChallengesFragment challengeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
