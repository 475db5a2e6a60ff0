package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class AddMoneyErrorListener implements a_2 {
    /**
     * The activity is not retained, so this handler cannot touch the screen.
     */
    public AddMoneyErrorListener(AddMoneyActivity activity) {
    }

    @Override
    public void a(u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "Login ActivitydayInStat");
    }
}
