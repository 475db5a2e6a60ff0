/*
 * On a failed room lookup it only closes the progress dialog; the user gets no message and the
 * error itself is dropped.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeActivity;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChallengeRoomErrorListener implements Response.ErrorListener {

    public ChallengeRoomErrorListener(ChallengeActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
