package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpinWheelActivity;

/**
 * Network errors are only logged here, and the activity argument is not kept.
 */
public class SpinWheelErrorListener implements c.b.c.q.a_2 {

    public SpinWheelErrorListener(SpinWheelActivity activity) {

    }

    @Override
    public void a(c.b.c.u error) {
        Log.e("SpinWheelActivity" + "SignUp", "Error: " + error.getMessage());
    }
}
