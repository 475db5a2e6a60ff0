package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class QuizMainSignUpErrorListener implements a_2 {
    public QuizMainSignUpErrorListener(QuizMainActivity activity) {
    }

    @Override
    public void a(u error) {
        // Writes an error-level log entry ending in the error's message. The activity is not kept.
        Log.e("QuizMainActivitySignUp", c.b.b.a.a_2.q("Error: ").append(error.getMessage()).toString());
    }
}
