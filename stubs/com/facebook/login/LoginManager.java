// Stand-in for the Facebook Login SDK (com.facebook): a sign-in service that cannot be had here.
// logIn signs in a fixed test user at once (no Facebook app, no page, no network): it makes the user's
// AccessToken current and reports onSuccess, on the main looper, to the callback last registered.
// logOut clears the current token. The TEST_* constants name that user.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final String TEST_USER_ID = "100000000000001";
    public static final String TEST_USER_NAME = "Test User";
    public static final String TEST_USER_EMAIL = "test.user@example.com";
    public static final String TEST_ACCESS_TOKEN = "stand-in-facebook-token";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The CallbackManager is ignored; the SDK routes the result through its onActivityResult.
        this.callback = callback;
    }

    /**
     * Fragment and permissions are ignored; unlike the SDK, neither onCancel nor onError is ever
     * reported.
     */
    public void logIn(Fragment fragment, Collection<String> permissions) {
        AccessToken token = new AccessToken(TEST_ACCESS_TOKEN, "stand-in", TEST_USER_ID);
        AccessToken.setCurrentAccessToken(token);
        final FacebookCallback<LoginResult> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(new LoginResult(token)));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
