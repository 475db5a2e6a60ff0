package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizResultActivity;

import app.util.ProgressHelper;
import c.b.c.q.a_2;
import c.b.c.u;

public class QuizResultErrorListener implements a_2 {
    public QuizResultErrorListener(QuizResultActivity activity) {
    }

    @Override
    public void a(u error) {
        // Only closes the progress dialog. No message is shown and nothing is retried.
        ProgressHelper.dismiss();
    }
}
