package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChallengeResultErrorListener implements Response.ErrorListener {

    /**
     * The activity argument is ignored and no reference to it is kept.
     */
    public ChallengeResultErrorListener(ChallengeQuizResultActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "ChallengeResultActivity");
    }
}
