/*
 * Logs each failed Volley request under the tag "MonthlyFragment" with an "Error: " prefix. The
 * constructor keeps no reference to the fragment.
 */
package app.quiz.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.util.AppUtils;

public class MonthlyErrorListener implements Response.ErrorListener {

    public MonthlyErrorListener(MonthlyLeaderboardFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError e) {
        AppUtils.logError(e, AppUtils.newBuilder("Error: "), "MonthlyFragment");
    }
}
