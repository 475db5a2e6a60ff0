package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.TermandConditionActivity;

/**
 * Network errors are only logged here, and the activity argument is not kept.
 */
public class TermsErrorListener implements c.b.c.q.a_2 {

    public TermsErrorListener(TermandConditionActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        Log.e("TermandCondition", "Error: " + error.getMessage());
    }
}
