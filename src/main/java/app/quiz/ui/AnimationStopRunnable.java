/*
 * Stops the owner's feedback player first, then shows the next question with the owner's
 * blankFragment.
 */
package app.quiz.ui;

public class AnimationStopRunnable implements Runnable {
    public final QuizFragment owner;
    public AnimationStopRunnable(QuizFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.feedbackPlayer.stop();
        owner.showNextQuestion(owner.blankFragment);
    }
}
