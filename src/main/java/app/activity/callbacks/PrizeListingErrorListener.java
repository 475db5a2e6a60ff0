/*
 * Error callback for PrizeListingActivity that passes the Volley error, an "Error: " builder and
 * the tag "PrizeListingActivity" to AppUtils.logError, and does nothing more.
 */
package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrizeListingActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PrizeListingErrorListener implements Response.ErrorListener {

    public PrizeListingErrorListener(PrizeListingActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "PrizeListingActivity");
    }
}
