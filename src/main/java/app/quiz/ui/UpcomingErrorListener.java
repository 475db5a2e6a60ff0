package app.quiz.ui;

import app.helpers.AppUtils;

public class UpcomingErrorListener implements c.b.c.q.a_2 {
    public UpcomingErrorListener(UpcomingQuizFragment fragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "UpcomingFragment");
    }
}
