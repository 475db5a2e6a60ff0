package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AllCategoryActivity;

/**
 * Network errors are only logged here, and the activity argument is not kept.
 */
public class AllCategoryErrorListener implements c.b.c.q.a_2 {

    public AllCategoryErrorListener(AllCategoryActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        Log.e("AllCategoryFragment", "Error: " + error.getMessage());
    }
}
