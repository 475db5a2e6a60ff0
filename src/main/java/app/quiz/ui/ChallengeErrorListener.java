package app.quiz.ui;

import app.util.ProgressHelper;

/**
 * The only response to a failure is dismissing the progress indicator; no message is shown.
 */
public class ChallengeErrorListener implements c.b.c.q.a_2 {
    public ChallengeErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void a(c.b.c.u error) {
        ProgressHelper.dismiss();
    }
}
