package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LoginContainer;

public class LoginContainerErrorListener implements c.b.c.q.a_2 {

    public final LoginContainer activity;

    public LoginContainerErrorListener(LoginContainer activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.c.u error) {
        // The log tag is the activity's logTag with "SignUp" appended.
        Log.e(activity.logTag + "SignUp", "Error: " + error.getMessage());
    }
}
