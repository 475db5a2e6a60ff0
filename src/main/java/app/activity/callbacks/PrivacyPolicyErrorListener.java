package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrivacyPolicyActivity;

public class PrivacyPolicyErrorListener implements c.b.c.q.a_2 {

    public PrivacyPolicyErrorListener(PrivacyPolicyActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        // Only logs the error, and the user sees no message.
        Log.e("PrivacyPolicyActivity", c.b.b.a.a_2.q("Error: ").append(error.getMessage()).toString());
    }


}
