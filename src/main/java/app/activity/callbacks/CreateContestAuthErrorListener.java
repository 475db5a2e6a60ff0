/*
 * Error callback for a CreateContestActivity request that only passes the Volley error, an "Error:
 * " builder and the tag "Login ActivitydayInStat" to AppUtils.logError. No dialog or toast is
 * touched.
 */
package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CreateContestAuthErrorListener implements Response.ErrorListener {
    public CreateContestAuthErrorListener(CreateContestActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
    }
}
