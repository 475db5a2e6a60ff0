/*
 * A View click handler constructed around a QuizMainActivity, which is kept in the public activity
 * field.
 */
package app.activity.callbacks;

import android.view.View;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

public final class QuizMainClickListener implements View.OnClickListener {

    public final QuizMainActivity activity;

    public QuizMainClickListener(QuizMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click ends in a NullPointerException.
        throw null;
    }
}
