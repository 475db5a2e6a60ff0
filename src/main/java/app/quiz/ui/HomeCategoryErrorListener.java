/*
 * Volley error callback for the home screen's category request; it logs under the
 * "AllCategoryFragment" tag and leaves the screen unchanged.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HomeCategoryErrorListener implements Response.ErrorListener {
    public HomeCategoryErrorListener(QuizHomeFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "AllCategoryFragment");
    }
}
