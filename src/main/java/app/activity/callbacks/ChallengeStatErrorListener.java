package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeStatActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChallengeStatErrorListener implements Response.ErrorListener {

    /**
     * The activity argument is ignored and no reference to it is kept.
     */
    public ChallengeStatErrorListener(ChallengeStatActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "QuizHomeFragment");
    }
}
