package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class CreateContestErrorListener implements a_2 {
    /**
     * The activity is not retained, so a failure leaves the screen unchanged.
     */
    public CreateContestErrorListener(CreateContestActivity activity) {
    }

    @Override
    public void a(u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "CreateContestActivity");
    }
}
