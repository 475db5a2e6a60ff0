package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CoinConvertActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class CoinConvertErrorListener implements a_2 {

    public CoinConvertErrorListener(CoinConvertActivity activity) {
    }

    @Override
    public void a(u error) {
        // The activity argument is not kept, so this handler cannot touch any view.
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "Login ActivitydayInStat");
    }
}
