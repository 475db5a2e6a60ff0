package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.KYCModuleActivity;

/**
 * Network errors are only logged here. Nothing is shown to the user.
 */
public class KycErrorListener implements c.b.c.q.a_2 {

    public KycErrorListener(KYCModuleActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        Log.e("Login Activity" + "dayInStat", "Error: " + error.getMessage());
    }
}
