/*
 * A dialog button handler that routes a click to AddMoneyActivity.onBackPressed(), so that button
 * acts like the activity's back action.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;

public class AddMoneyDialogListener implements DialogInterface.OnClickListener {
    public final AddMoneyActivity activity;

    public AddMoneyDialogListener(AddMoneyActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        activity.onBackPressed();
    }
}
