package app.quiz.ui;

/**
 * Only keeps the LoginFragment it was built with; it declares no methods itself.
 */
public class WalletSyncHolder implements c.e.v.d_2 {
    public final LoginFragment screen;

    public WalletSyncHolder(LoginFragment loginFragment) {
        screen = loginFragment;
    }
}
