package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AadhaarCardDocActivity;

import app.util.ProgressHelper;
import c.b.c.q.a_2;
import c.b.c.u;

public class AadhaarCardErrorListener implements a_2 {

    public AadhaarCardErrorListener(AadhaarCardDocActivity activity) {
    }

    @Override
    public void a(u error) {
        // Only closes the progress dialog. The activity stays open and no message is shown.
        ProgressHelper.dismiss();
    }
}
