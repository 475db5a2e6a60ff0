package app.quiz.ui;

public class EmptyErrorListener implements c.b.c.q.a_2 {
    public EmptyErrorListener(CoinHistoryFragment fragment) {
    }

    @Override
    public void a(c.b.c.u error) {

    }
}
