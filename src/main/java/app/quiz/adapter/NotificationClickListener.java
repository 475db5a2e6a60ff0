/*
 * Handles a notification tap only by checking the adapter's listener. A null listener throws
 * NullPointerException, and one of another type throws ClassCastException.
 */
package app.quiz.adapter;

import android.view.View;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.NotificationActivity;

import java.util.Objects;

public class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;
    public NotificationClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        Objects.requireNonNull((NotificationActivity) adapter.listener);
    }
}
