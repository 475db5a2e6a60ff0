package app.quiz.ui;

import app.helpers.AppUtils;

/**
 * The constructor argument is not kept; errors are only logged.
 */
public class TodayErrorListener implements c.b.c.q.a_2 {
    public TodayErrorListener(LeaderboardTodayFragment leaderboardTodayFragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        AppUtils.logError(error, AppUtils.messageBuilder("Error: "), "TodayFragment");
    }
}
