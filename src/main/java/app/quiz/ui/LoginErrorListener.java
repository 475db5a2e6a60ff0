package app.quiz.ui;

/**
 * Passes errors on with an "Error: " prefix and the "Login ActivitydayInStat" tag.
 */
public class LoginErrorListener implements c.b.c.q.a_2 {
    public LoginErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "Login ActivitydayInStat");
    }
}
