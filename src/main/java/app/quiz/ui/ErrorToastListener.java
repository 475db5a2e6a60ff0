package app.quiz.ui;

/**
 * Error callback for login requests; the fragment argument is not kept.
 */
public class ErrorToastListener implements c.b.c.q.a_2
{
    public ErrorToastListener(LoginFragment loginFragment) {
    }

    @Override
    public void a(c.b.c.u volleyError) {
        c.b.b.a.a_2.w(volleyError, c.b.b.a.a_2.q("Error: "), "error");
    }
}
