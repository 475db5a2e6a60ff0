/*
 * Handles a failed add-money request by passing the Volley error, a builder started with "Error: "
 * and the tag "Login ActivitydayInStat" to AppUtils.logError. Nothing else happens.
 */
package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddMoneyErrorListener implements Response.ErrorListener {
    public AddMoneyErrorListener(AddMoneyActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
    }
}
