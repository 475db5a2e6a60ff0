/*
 * Volley success callback for the challenge stats request. It dismisses the progress dialog first
 * and then reads the JSON reply. When "status" is "true", it passes the "gamers" array to
 * ChallengeStatActivity.parseUsers; otherwise it toasts the server's "message".
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeStatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ChallengeStatListener implements Response.Listener {

    public final ChallengeStatActivity activity;

    public ChallengeStatListener(ChallengeStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // The dialog is dismissed before any parsing, so it closes even when the reply is
        // malformed.
        ProgressHelper.dismiss();
        try {
            // A missing "status" key throws JSONException, which is caught and only printed, so
            // the user sees no message.
            if (jsonObject.getString("status").equals("true")) {

                if (!jsonObject.isNull("winner")){
                    String winner = jsonObject.getString("winner");

                }
                if (!jsonObject.isNull("isGameCompleted")){
                    String isGameCompleted = jsonObject.getString("isGameCompleted");
                }
                // getJSONArray throws if "gamers" is absent or is not an array, and parseUsers is
                // then skipped.
                JSONArray array = jsonObject.getJSONArray("gamers");
                activity.parseUsers(array);

            } else {
                Toast.makeText(activity.context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
