package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import com.android.volley.Response; // use Response.ErrorListener
import com.android.volley.VolleyError;

public class CreateContestCategoryErrorListener implements Response.ErrorListener {
    /**
     * The activity is not retained, so a failed category load leaves the screen untouched.
     */
    public CreateContestCategoryErrorListener(CreateContestActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "AllCategoryFragment");
    }
}
