/*
 * Handles a failed Volley request from AadhaarCardDocActivity by calling ProgressHelper.dismiss().
 * The error itself is neither logged nor shown, and the constructor keeps no reference.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AadhaarCardDocActivity;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AadhaarCardErrorListener implements Response.ErrorListener {

    public AadhaarCardErrorListener(AadhaarCardDocActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
