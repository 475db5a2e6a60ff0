/*
 * Logs a failed CreateContestActivity request through AppUtils.logError with the tag "Login
 * ActivitydayInStat". Apart from that tag, it behaves as CreateContestErrorListener does.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.util.AppUtils;
import app.util.ProgressHelper;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CreateContestLoginErrorListener implements Response.ErrorListener {
    /**
     * Read only for its context when the toast is built.
     */
    public final CreateContestActivity activity;

    /**
     * A failure closes the progress dialog, as the success path does, and tells the user.
     */
    public CreateContestLoginErrorListener(CreateContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
        ProgressHelper.dismiss();
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
