package app.quiz.ui;

public class StopTimerTask implements Runnable {
    public final QuizFragment fragment;


    public StopTimerTask(QuizFragment fragment) {
        this.fragment = fragment;
    }

    /* Stops the feedback player and shows the next question */
    @Override
    public void run() {
        // The player is stopped first so its playback does not carry into the next question.
        fragment.feedbackPlayer.stop();
        fragment.showNextQuestion(fragment.blankFragment);

    }
}
