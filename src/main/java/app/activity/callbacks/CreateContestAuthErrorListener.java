package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class CreateContestAuthErrorListener implements a_2 {
    /**
     * Keeps no activity reference, so a failure changes no view or dialog.
     */
    public CreateContestAuthErrorListener(CreateContestActivity activity) {
    }

    @Override
    public void a(u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "Login ActivitydayInStat");
    }
}
