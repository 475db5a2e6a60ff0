package app.quiz.ui;

import app.util.ProgressHelper;

/**
 * On a request error it only hides the progress dialog; no message is shown.
 */
public class ProgressErrorListener implements c.b.c.q.a_2
{
    public ProgressErrorListener(ProfileFragment profileFragment) {
    }

    @Override
    public void a(c.b.c.u volleyError) {
        ProgressHelper.dismiss();
    }
}
