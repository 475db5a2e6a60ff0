/*
 * Runnable that moves QuizFragment past a question whose answer the server refused.
 */
package app.quiz.ui;

/**
 * Posted after the server refuses an answer: shows the next question with blankFragment.
 * No feedback sound was started for a refused answer, so there is no player to stop.
 */
public class AnswerErrorRunnable implements Runnable {
    public final QuizFragment owner;
    public AnswerErrorRunnable(QuizFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // blankFragment is the fragment handed to showNextQuestion on this path.
        owner.showNextQuestion(owner.blankFragment);
    }
}
