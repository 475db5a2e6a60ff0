package app.activity.callbacks;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;

public class MegaResultErrorListener implements c.b.c.q.a_2 {

    public MegaResultErrorListener(MegaResultActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        // Request errors only close the progress and show no message.
        ProgressHelper.dismiss();
    }
}
