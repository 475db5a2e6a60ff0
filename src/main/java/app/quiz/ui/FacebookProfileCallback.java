/*
 * Receives the Facebook Graph profile after a Facebook login and passes it on to LoginFragment's
 * social sign-in.
 */
package app.quiz.ui;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * The Facebook profile callback of LoginFragment: sends the profile it receives, with the access
 * token, to createSocialLogin.
 */
public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final LoginFragment screen;

    public FacebookProfileCallback(LoginFragment loginFragment) {
        screen = loginFragment;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // optString gives an empty string for any absent field, so a profile without an email or
        // birthday still reaches createSocialLogin.
        String email = object.optString("email");
        String dob = object.optString("birthday");
        String name = object.optString("name");
        LoginFragment.createSocialLogin(screen, email, dob, name, AccessToken.getCurrentAccessToken().getToken());
    }
}
