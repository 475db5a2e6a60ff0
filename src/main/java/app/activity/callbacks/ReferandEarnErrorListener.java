package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;

/**
 * Network errors are only logged here, and the activity argument is not kept.
 */
public class ReferandEarnErrorListener implements c.b.c.q.a_2 {

    public ReferandEarnErrorListener(ReferandEarnActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        Log.e("ReferandEarnActivity", "Error: " + error.getMessage());
    }
}
