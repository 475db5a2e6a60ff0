/*
 * Counts down to the next spin. On each tick it writes the remaining time as hours, minutes and
 * seconds into the activity's playButton, and it restores "Spin to win" when done.
 */
package app.activity.callbacks;

import android.os.CountDownTimer;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpinWheelActivity;

import java.util.concurrent.TimeUnit;

public class SpinWheelCountDownTimer extends CountDownTimer {
    public final SpinWheelActivity activity;
    public SpinWheelCountDownTimer(SpinWheelActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes and seconds subtract the whole hours and minutes already counted. Example:
        // 3725000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as 01:02:05.
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        activity.playButton.setText("Lucky Spin in \n" + hms);
    }
    @Override
    public void onFinish() {
        activity.playButton.setText("Spin to win");
    }
}
