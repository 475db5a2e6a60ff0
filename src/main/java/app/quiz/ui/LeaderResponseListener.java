/*
 * Handles a monthly leaderboard reply for MonthlyLeaderboardFragment. It first closes the progress
 * indicator. A status of "true" with a non-empty leaders array shows the recycler and passes the
 * array to MonthlyLeaderboardFragment.loadLeaderboard; an empty array shows the no-data image
 * instead.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.Toast;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class LeaderResponseListener implements Response.Listener {
    public final MonthlyLeaderboardFragment owner;

    public LeaderResponseListener(MonthlyLeaderboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        ProgressHelper.dismiss();
        try {
            if (response.getString("status").equals("true")) {
                JSONArray leaders = response.getJSONArray("leaders");
                if (leaders.length() != 0) {
                    owner.leaderboardRecycler.setVisibility(View.VISIBLE);
                    owner.noDataImage.setVisibility(View.GONE);
                    MonthlyLeaderboardFragment.loadLeaderboard(owner, leaders);
                } else {
                    owner.noDataImage.setVisibility(View.VISIBLE);
                    owner.leaderboardRecycler.setVisibility(View.GONE);
                }
            } else {
                // Other statuses show msg as a long toast. JSON errors are only printed and leave
                // the views' visibility unchanged.
                Toast.makeText(owner.context, response.getString("msg"), Toast.LENGTH_LONG)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
