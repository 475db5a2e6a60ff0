/*
 * Handles a failed leaderboard request by passing the Volley error, an "Error: " prefix builder
 * and the tag "TodayFragment" to AppUtils.logError.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TodayErrorListener implements Response.ErrorListener {
    public TodayErrorListener(LeaderboardTodayFragment leaderboardTodayFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "TodayFragment");
    }
}
