/*
 * Logs a failed request's message under the activity's logTag followed by "SignUp". It keeps the
 * activity only to read that tag.
 */
package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginContainerErrorListener implements Response.ErrorListener {

    public final LoginContainer activity;

    public LoginContainerErrorListener(LoginContainer activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Example: a logTag of "Login" gives the tag "LoginSignUp".
        Log.e(activity.logTag + "SignUp", "Error: " + error.getMessage());
    }
}
