package app.quiz.ui;

/**
 * Drops every error, so a failed request gives the user no feedback.
 */
public class SilentErrorListener implements c.b.c.q.a_2 {
    public SilentErrorListener(ContestFragment contestFragment) {
    }

    @Override
    public void a(c.b.c.u error) {
    }
}
