package app.quiz.ui;

/**
 * Stops feedback playback before showing the next question with blankFragment.
 */
public class AnimationStopRunnable implements Runnable {
    public final CountdownFragment owner;
    public AnimationStopRunnable(CountdownFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.feedbackPlayer.stop();
        owner.showNextQuestion(owner.blankFragment);
    }
}
