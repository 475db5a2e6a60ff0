package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WithdrawActivity;

public class WithdrawErrorListener implements c.b.c.q.a_2 {

    /**
     * The activity is not kept, so the withdraw form is left untouched.
     */
    public WithdrawErrorListener(WithdrawActivity activity) {

    }

    @Override
    public void a(c.b.c.u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "Login Activity" + "dayInStat");
    }
}
