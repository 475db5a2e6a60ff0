/*
 * Runnable posted by ChallengeCreateListener that opens AddMoneyActivity from the challenge
 * fragment. It passes the needed amount as the money extra.
 */
package app.quiz.ui;

import android.content.Intent;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;

public class OpenAddMoneyTask implements Runnable {
    public final ChallengeCreateListener listener;
    public final String amount;

    public OpenAddMoneyTask(ChallengeCreateListener listener, String amount) {
        this.listener = listener;
        this.amount = amount;
    }

    @Override
    public void run() {
        // The intent is stored in the fragment's pendingIntent field before the activity is
        // started.
        listener.fragment.pendingIntent = new Intent(listener.fragment.context, AddMoneyActivity.class);
        listener.fragment.pendingIntent.putExtra("money", amount);
        listener.fragment.startActivity(listener.fragment.pendingIntent);
    }
}
