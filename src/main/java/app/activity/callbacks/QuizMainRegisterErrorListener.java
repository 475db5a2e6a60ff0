package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class QuizMainRegisterErrorListener implements a_2 {
    public QuizMainRegisterErrorListener(QuizMainActivity activity) {
    }

    @Override
    public void a(u error) {
        // Uses the same log tag as the sign-up error handler, so both failures share one filter.
        Log.e("QuizMainActivitySignUp", c.b.b.a.a_2.q("Error: ").append(error.getMessage()).toString());
    }
}
