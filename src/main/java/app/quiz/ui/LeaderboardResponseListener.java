/*
 * Handles the leaders reply for LeaderboardTodayFragment after dismissing the progress indicator.
 * A non-empty array shows the recycler, hides the empty image and hands the array to
 * parseLeaderboard. An empty array does the reverse, so the no-data image replaces the list. Any
 * other status leaves visibility unchanged and shows msg as a long toast.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class LeaderboardResponseListener implements Response.Listener {
    public final LeaderboardTodayFragment leaderboardFragment;
    public LeaderboardResponseListener(LeaderboardTodayFragment leaderboardFragment) {
        this.leaderboardFragment = leaderboardFragment;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject strResp = (JSONObject) response;
        ProgressHelper.dismiss();
        try {
            String status = strResp.getString("status");
            if (status.equals("true")) {
                JSONArray array = strResp.getJSONArray("leaders");
                if (array.length() != 0) {
                    // Visibility is switched before parsing, so the list is already shown while
                    // parseLeaderboard fills it.
                    leaderboardFragment.recyclerView.setVisibility(View.VISIBLE);
                    leaderboardFragment.noDataImage.setVisibility(View.GONE);
                    LeaderboardTodayFragment.parseLeaderboard(leaderboardFragment,array);
                } else {
                    leaderboardFragment.noDataImage.setVisibility(View.VISIBLE);
                    leaderboardFragment.recyclerView.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(leaderboardFragment.context, strResp.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Parsing errors are only printed, and visibility stays as it was before this reply.
            e.printStackTrace();
        }
    }
}
