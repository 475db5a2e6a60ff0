/*
 * Turns the challenge result reply into screen state. After closing the progress dialog, it reads
 * the winner, completion flag and winner status. It hides statView when the game is completed,
 * then passes the "gamers" array and "contest" object to populateUsers. A false status toasts the
 * server's "message".
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ChallengeResultResponseListener implements Response.Listener {

    public final ChallengeQuizResultActivity activity;

    public ChallengeResultResponseListener(ChallengeQuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        ProgressHelper.dismiss();
        try {
                if (response.getString("status").equals("true")) {
                    // isNull is true for both missing and JSON-null keys, so either case becomes
                    // an empty string and populateUsers never receives null for these three
                    // values.
                    String winner = response.isNull("winner") ? "" : response.getString("winner");
                    String gameCompleted = response.isNull("isGameCompleted") ? "" : response.getString("isGameCompleted");
                    String winnerStatus = response.isNull("winnerStatus") ? "" : response.getString("winnerStatus");
                    // Only the exact string "true" hides the stats; an empty string from a missing
                    // flag leaves them visible.
                    if (gameCompleted.equals("true")) {
                        activity.statView.setVisibility(View.GONE);
                    }
                    JSONArray userList = response.getJSONArray("gamers");
                    JSONObject contestObject = response.getJSONObject("contest");
                    activity.populateUsers(userList, winner, gameCompleted, contestObject, winnerStatus);
                } else {
                    Toast.makeText(activity.context, response.getString("message"), Toast.LENGTH_LONG).show();
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
