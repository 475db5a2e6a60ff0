package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import com.android.volley.Response; // use Response.ErrorListener
import com.android.volley.VolleyError;

public class CreateContestLoginErrorListener implements Response.ErrorListener {
    /**
     * Keeps no activity reference, so no view or dialog is changed on failure.
     */
    public CreateContestLoginErrorListener(CreateContestActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
    }
}
