package app.quiz.ui;

import app.util.ProgressHelper;

public class QuietErrorListener implements c.b.c.q.a_2 {
    public QuietErrorListener(HostActivity fragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        ProgressHelper.dismiss();
    }
}
