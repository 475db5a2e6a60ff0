/*
 * Counts down one quiz question. Each tick advances the fragment's progress counter and bar; on
 * finish it fills the bar, submits answer 0 and shows the next question.
 */
package app.quiz.ui;

import android.os.CountDownTimer;

public class ProgressCountDownTimer extends CountDownTimer {
    public final QuizFragment fragment;
    public final int durationMs;

    public ProgressCountDownTimer(QuizFragment fragment, long millisInFuture, long countDownInterval, int durationMs) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.durationMs = durationMs;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        QuizFragment q = fragment;
        q.progress++;
        // The bar is set to progress times 100 over the whole seconds in durationMs: with 10000 ms
        // and progress at 3, it shows 30.
        q.progressBar.setProgress(q.progress * 100 / (durationMs / 1000));
    }

    @Override
    public void onFinish() {
        QuizFragment q = fragment;
        q.progress++;
        q.progressBar.setProgress(100);
        q.submitAnswer(0);
        q.showNextQuestion(q.blankFragment);
    }
}
