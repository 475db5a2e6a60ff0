/*
 * Volley error callback for the challenge stats request. It logs the error, dismisses the
 * ProgressHelper dialog and shows the user a long toast, so the screen is not left waiting.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.util.AppUtils;
import app.util.ProgressHelper;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeStatActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChallengeStatErrorListener implements Response.ErrorListener {

    public final ChallengeStatActivity activity;

    /**
     * A failure closes the progress dialog, as the success path does, and tells the user.
     */
    public ChallengeStatErrorListener(ChallengeStatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The log tag is "QuizHomeFragment", not the stats activity's name, so look under that tag
        // in the logs.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "QuizHomeFragment");
        ProgressHelper.dismiss();
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
