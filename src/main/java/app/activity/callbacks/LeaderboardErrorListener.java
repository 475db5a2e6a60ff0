package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LeatherBoardContastActivity;

/**
 * Network errors are only logged here, and the activity argument is not kept.
 */
public class LeaderboardErrorListener implements c.b.c.q.a_2 {

    public LeaderboardErrorListener(LeatherBoardContastActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        Log.e("LeatherBoardActivity", "Error: " + error.getMessage());
    }
}
