/*
 * Fills the winner screen after closing the progress dialog. A true status passes the
 * "contestQualifiedUser" array to populateWinners and the "contest" object to showContestDetails;
 * otherwise the server's "message" is toasted.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WinnerListActivity;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class WinnerListResponseListener implements Response.Listener {

    public final WinnerListActivity activity;

    public WinnerListResponseListener(WinnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        ProgressHelper.dismiss();
        try {
                if (response.getString("status").equals("true")) {
                    // Both values are read before either populate call, so a reply missing either
                    // key changes nothing on screen and only prints the stack trace.
                    JSONArray userList = response.getJSONArray("contestQualifiedUser");
                    JSONObject object = response.getJSONObject("contest");
                    WinnerListActivity.populateWinners(activity, userList);
                    WinnerListActivity.showContestDetails(activity, object);
                } else {
                    Toast.makeText(activity.context, response.getString("message"), Toast.LENGTH_LONG).show();
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
