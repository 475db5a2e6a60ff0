package app.quiz.ui;

import app.helpers.AppUtils;

/**
 * The fragment passed to the constructor is not kept; errors are only logged.
 */
public class AllCategoryErrorListener implements c.b.c.q.a_2 {
    public AllCategoryErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        AppUtils.logError(error, AppUtils.messageBuilder("Error: "), "AllCategoryFragment");
    }
}
