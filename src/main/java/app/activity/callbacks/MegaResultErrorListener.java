/*
 * Volley error callback for the mega result request; it only dismisses the ProgressHelper dialog,
 * with no log entry or message for the user.
 */
package app.activity.callbacks;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MegaResultErrorListener implements Response.ErrorListener {

    public MegaResultErrorListener(MegaResultActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
