/*
 * Click handler that cancels the activity's shared joinRoomDialog, so that dialog must already
 * exist when the button is tapped.
 */
package app.activity.callbacks;

import android.view.View;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeActivity;

public class ChallengeCancelClickListener implements View.OnClickListener {

    public final ChallengeActivity activity;

    public ChallengeCancelClickListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.joinRoomDialog.cancel();
    }
}
