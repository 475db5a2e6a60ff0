package app.activity.callbacks;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PanCardDocActivity;

public class PanCardErrorListener implements c.b.c.q.a_2 {

    public PanCardErrorListener(PanCardDocActivity activity) {

    }

    @Override
    public void a(c.b.c.u error) {
        // Request errors only close the progress, and the screen stays open.
        ProgressHelper.dismiss();
    }
}
