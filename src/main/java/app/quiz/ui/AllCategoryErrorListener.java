package app.quiz.ui;

import app.util.AppUtils;

/**
 * The fragment passed to the constructor is not kept; errors are only logged.
 */
public class AllCategoryErrorListener implements Response.ErrorListener {
    public AllCategoryErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "AllCategoryFragment");
    }
}
