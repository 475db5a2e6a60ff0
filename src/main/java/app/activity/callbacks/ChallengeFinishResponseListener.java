/*
 * Volley success callback for the challenge-finish request of ChallengeQuizResultActivity. It
 * closes the shared progress dialog and has the activity fetch the result. It then checks the
 * status and toasts the server message only on failure.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ChallengeFinishResponseListener implements Response.Listener {

    public final ChallengeQuizResultActivity activity;

    public ChallengeFinishResponseListener(ChallengeQuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        ProgressHelper.dismiss();
        // The result is fetched again whatever the status, and before parsing, so a bad response
        // cannot skip it.
        activity.fetchResult();
        try {
            // Only a non-success status shows the server "message"; success is silent here.
            if (!jsonObject.getString("status").equals("true")) {
                String message = jsonObject.getString("message");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A missing status or message is only printed; the dialog is already closed and the
            // result fetch already started, so the screen still updates.
            e.printStackTrace();
        }

    }
}
