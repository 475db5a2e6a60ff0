package app.activity.callbacks;

import app.util.AppUtils;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WithdrawActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WithdrawErrorListener implements Response.ErrorListener {

    /**
     * The activity is not kept, so the withdraw form is left untouched.
     */
    public WithdrawErrorListener(WithdrawActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login Activity" + "dayInStat");
    }
}
