/*
 * Counts down to the next lucky spin on QuizHomeFragment's play button. Each tick shows the time
 * left, and the end shows the stored "spin to win" label.
 */
package app.quiz.ui;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class SpinCountdownTimer extends CountDownTimer {

    public final QuizHomeFragment fragment;

    public SpinCountdownTimer(QuizHomeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.playBtn.setTag("Spin to win");
        fragment.playBtn.setText(fragment.pref.getPref(fragment.context, "spin_spin_to_win"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Hours are whole hours, while minutes and seconds are remainders. For 3,723,000 ms this
        // gives 1 hour, 62-60 = 2 minutes and 3723-3720 = 3 seconds, shown as "01:02:03".
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        fragment.playBtn.setTag("Lucky Spin in \n" + hms);
        fragment.playBtn.setText(fragment.pref.getPref(fragment.context, "spin_daily_luck_spin_in") + " \n" + hms);
    }
}
