package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import com.android.volley.Response; // use Response.ErrorListener
import com.android.volley.VolleyError;

public class CreateContestErrorListener implements Response.ErrorListener {
    /**
     * The activity is not retained, so a failure leaves the screen unchanged.
     */
    public CreateContestErrorListener(CreateContestActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "CreateContestActivity");
    }
}
