package app.quiz.ui;

import android.util.Log;

/**
 * Logs the error message under the WalletFragmentSignUp tag; the screen is left unchanged.
 */
public class WalletErrorLogListener implements c.b.c.q.a_2
{

    public WalletErrorLogListener(WalletFragment walletFragment) {
    }

    @Override
    public void a(c.b.c.u volleyError) {
        Log.e("WalletFragmentSignUp", c.b.b.a.a_2.q("Error: ").append(volleyError.getMessage()).toString());
    }
}
