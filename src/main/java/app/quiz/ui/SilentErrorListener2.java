package app.quiz.ui;

import app.util.ProgressHelper;

public class SilentErrorListener2 implements c.b.c.q.a_2 {
    public SilentErrorListener2(CoinHistoryFragment fragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        ProgressHelper.dismiss();
    }
}
