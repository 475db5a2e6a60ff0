package app.quiz.ui;

import c.b.c.q.a_2;
import c.b.c.u;
import app.helper.AppUtils;

/**
 * The fragment argument is ignored. Errors are only logged under "MonthlyFragment".
 */
public class MonthlyErrorListener implements a_2 {

    public MonthlyErrorListener(TodayLeaderboardFragment TodayLeaderboardFragment) {

    }

    @Override
    public void a(u e) {
        AppUtils.logError(e, AppUtils.newBuilder("Error: "), "MonthlyFragment");
    }
}
