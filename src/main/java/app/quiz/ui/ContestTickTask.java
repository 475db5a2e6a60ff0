/*
 * Stops the QuizFragment's feedback player, then moves it on to the next question, passing its
 * blankFragment.
 */
package app.quiz.ui;

public class ContestTickTask implements Runnable {

    public final QuizFragment fragment;

    public ContestTickTask(QuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.feedbackPlayer.stop();
        fragment.showNextQuestion(fragment.blankFragment);
    }
}
