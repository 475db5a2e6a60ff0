/*
 * A dialog button handler for AddMoneyActivity whose click does nothing. The constructor argument
 * is not stored.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;

public class AddMoneyCancelListener implements DialogInterface.OnClickListener {
    public AddMoneyCancelListener(AddMoneyActivity activity) {
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
