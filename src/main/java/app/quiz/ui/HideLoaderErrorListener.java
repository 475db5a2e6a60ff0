package app.quiz.ui;

import app.util.ProgressHelper;

/**
 * Error callback that only hides the progress dialog; the fragment argument is not kept.
 */
public class HideLoaderErrorListener implements c.b.c.q.a_2
{
    public HideLoaderErrorListener(OtpFragment2 otpFragment2) {
    }

    @Override
    public void a(c.b.c.u volleyError) {
        ProgressHelper.dismiss();
    }
}
