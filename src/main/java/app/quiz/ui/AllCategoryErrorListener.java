/*
 * Handles a failed category-list request by passing the Volley error, an "Error: " prefix builder
 * and the tag "AllCategoryFragment" to AppUtils.logError.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AllCategoryErrorListener implements Response.ErrorListener {
    public AllCategoryErrorListener(ChallengeFragment challengeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "AllCategoryFragment");
    }
}
