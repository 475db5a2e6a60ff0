package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeActivity;

import app.util.ProgressHelper;

public class ChallengeRoomErrorListener implements c.b.c.q.a_2 {

    public ChallengeRoomErrorListener(ChallengeActivity activity) {
    }

    @Override
    public void a(c.b.c.u error) {
        // Only closes the progress dialog. The user sees no error message.
        ProgressHelper.dismiss();
    }
}
