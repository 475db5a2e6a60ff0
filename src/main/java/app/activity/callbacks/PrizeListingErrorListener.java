package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrizeListingActivity;

import c.b.c.q.a_2;
import c.b.c.u;

public class PrizeListingErrorListener implements a_2 {

    /**
     * The activity is not retained, so an error here leaves the list views unchanged.
     */
    public PrizeListingErrorListener(PrizeListingActivity activity) {
    }

    @Override
    public void a(u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "PrizeListingActivity");
    }
}
