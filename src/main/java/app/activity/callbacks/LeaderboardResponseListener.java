/*
 * Fills the leaderboard after first closing the progress dialog. On a true status, a non-empty
 * "contestQualifiedUser" array shows the list and goes to populateEntries, while an empty array
 * swaps the list for the no-data image. A false status toasts the server's "msg".
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.LeatherBoardContastActivity;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class LeaderboardResponseListener implements Response.Listener {

    public final LeatherBoardContastActivity activity;

    public LeaderboardResponseListener(LeatherBoardContastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        ProgressHelper.dismiss();
        try {
            if (response.getString("status").equals("true")) {

                JSONArray userList = response.getJSONArray("contestQualifiedUser");
                // The two views are toggled as a pair, so exactly one of the list and the no-data
                // image is visible after a successful reply.
                if (userList.length() != 0) {
                    activity.leaderboardRecyclerView.setVisibility(View.VISIBLE);
                    activity.noDataPrizeImage.setVisibility(View.GONE);
                    LeatherBoardContastActivity.populateEntries(activity, userList);
                } else {
                    activity.noDataPrizeImage.setVisibility(View.VISIBLE);
                    activity.leaderboardRecyclerView.setVisibility(View.GONE);
                }

            } else {
                Toast.makeText(activity.context, response.getString("msg"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
