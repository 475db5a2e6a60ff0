/*
 * Room lookup reply handler. After closing the progress dialog, it logs the raw response. A true
 * status reads the room's contest id and name and hands them to ChallengeActivity.joinContest;
 * otherwise it toasts the server's "msg".
 */
package app.activity.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeActivity;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ChallengeRoomInfoResponseListener implements Response.Listener {

    public final ChallengeActivity activity;

    public ChallengeRoomInfoResponseListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        ProgressHelper.dismiss();
        Log.e("TAG", "" + String.valueOf(response));
        try {
                if (response.getString("status").equals("true")) {
                    JSONObject object = response.getJSONObject("room");
                    // Missing or JSON-null fields become empty strings, so joinContest always
                    // receives non-null values.
                    String contestId = object.isNull("contestId") ? "" : object.getString("contestId");
                    String contestName = object.isNull("contestName") ? "" : object.getString("contestName");
                    ChallengeActivity.joinContest(activity, contestName, contestId);
                } else {
                    // This reply carries its text under "msg", unlike the category and result
                    // handlers, which read "message".
                    Toast.makeText(activity.context, response.getString("msg"), Toast.LENGTH_LONG).show();
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
