/*
 * Logs a failed referral request's message under a fixed tag. The activity argument is not kept
 * and the progress dialog is not closed here.
 */
package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReferandEarnErrorListener implements Response.ErrorListener {

    public ReferandEarnErrorListener(ReferandEarnActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ReferandEarnActivity", "Error: " + error.getMessage());
    }
}
