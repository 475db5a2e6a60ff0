package app.quiz.ui;

public class ContestTickTask implements Runnable {

    public final CountdownFragment fragment;

    public ContestTickTask(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Stops feedbackPlayer first, then advances using blankFragment.
        fragment.feedbackPlayer.stop();
        fragment.showNextQuestion(fragment.blankFragment);
    }
}
