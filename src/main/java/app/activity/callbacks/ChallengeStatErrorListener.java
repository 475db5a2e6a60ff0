package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeStatActivity;

public class ChallengeStatErrorListener implements c.b.c.q.a_2 {

    /**
     * The activity argument is ignored and no reference to it is kept.
     */
    public ChallengeStatErrorListener(ChallengeStatActivity activity) {

    }

    @Override
    public void a(c.b.c.u error) {
        c.b.b.a.a_2.w(error, c.b.b.a.a_2.q("Error: "), "QuizHomeFragment");
    }
}
