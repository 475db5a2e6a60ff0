package app.quiz.ui;

/**
 * Stops feedback playback, then shows the next question with blankFragment.
 */
public class AnimationStopRetryRunnable implements Runnable {
    public final CountdownFragment owner;
    public AnimationStopRetryRunnable(CountdownFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.feedbackPlayer.stop();
        owner.showNextQuestion(owner.blankFragment);
    }
}
