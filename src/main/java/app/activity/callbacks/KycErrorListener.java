/*
 * Logs the message of a failed KYC request under a fixed tag. The activity argument is not kept
 * and the progress dialog is not closed here.
 */
package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.KYCModuleActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class KycErrorListener implements Response.ErrorListener {

    public KycErrorListener(KYCModuleActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Login ActivitydayInStat", "Error: " + error.getMessage());
    }
}
