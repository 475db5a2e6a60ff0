package app.quiz.ui;

import app.util.ProgressHelper;

public class LiveListErrorListener implements c.b.c.q.a_2 {

    public LiveListErrorListener(UpcomingContestsFragment ownerFragment) {
    }
    @Override
    public void a(c.b.c.u error) {
        ProgressHelper.dismiss();
    }
}
