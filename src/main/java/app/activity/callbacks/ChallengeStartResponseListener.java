/*
 * Opens the contest screen once the server confirms a challenge start. The reply is only checked
 * for status, so the contest id and name come from construction. On success they go as "id" and
 * "name" extras to Container_Activity; on failure the server's "msg" is toasted.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.Container_Activity;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ChallengeStartResponseListener implements Response.Listener {

    public final ChallengeActivity activity;
    public final String contestId;
    public final String contestName;

    public ChallengeStartResponseListener(ChallengeActivity activity, String contestId, String contestName) {
        this.activity = activity;
        this.contestId = contestId;
        this.contestName = contestName;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        ProgressHelper.dismiss();
        Log.e("ChallengeActivity", "" + response);
        try {
                if (response.getString("status").equals("true")) {
                    // The intent is stored in the activity's contestIntent field, replacing any
                    // earlier one, before it is launched.
                    activity.contestIntent = new Intent(activity.context, Container_Activity.class);
                    // The "" prefix turns a null id or name into the text "null" rather than a
                    // null extra.
                    activity.contestIntent.putExtra("id", "" + contestId);
                    activity.contestIntent.putExtra("name", "" + contestName);
                    activity.startActivity(activity.contestIntent);
                } else {
                    Toast.makeText(activity.context, response.getString("msg"), Toast.LENGTH_LONG).show();
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
