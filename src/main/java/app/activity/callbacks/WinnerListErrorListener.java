package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WinnerListActivity;

/**
 * Network errors are only logged here, and the activity argument is not kept.
 */
public class WinnerListErrorListener implements c.b.c.q.a_2 {

    public WinnerListErrorListener(WinnerListActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        Log.e("LastGameFragment", "Error: " + error.getMessage());
    }
}
