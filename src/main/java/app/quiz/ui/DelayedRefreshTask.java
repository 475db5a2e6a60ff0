package app.quiz.ui;

public class DelayedRefreshTask implements Runnable {
    public final QuizFragment.TimerOwner owner;



    public DelayedRefreshTask(QuizFragment.TimerOwner owner) {
        this.owner = owner;
    }

    /*
     * Shows the next question in the owner's fragment.
     */
    @Override
    public void run() {
        // The fragment is read when the task runs, not when it is posted.
        QuizFragment q = owner.fragment;
        q.showNextQuestion(q.blankFragment);
    }
}
