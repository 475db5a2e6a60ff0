/*
 * Volley error callback for the PAN card upload; on failure it only dismisses the ProgressHelper
 * dialog and leaves the document screen open.
 */
package app.activity.callbacks;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PanCardDocActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PanCardErrorListener implements Response.ErrorListener {

    public PanCardErrorListener(PanCardDocActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
