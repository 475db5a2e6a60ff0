/*
 * Stops the owner's feedback player, then moves the quiz on by showing the next question with the
 * owner's blankFragment.
 */
package app.quiz.ui;

public class AnimationStopRetryRunnable implements Runnable {
    public final QuizFragment owner;
    public AnimationStopRetryRunnable(QuizFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.feedbackPlayer.stop();
        owner.showNextQuestion(owner.blankFragment);
    }
}
