/*
 * Volley error callback for the privacy policy request. It logs the error message under
 * "PrivacyPolicyActivity", dismisses the ProgressHelper dialog and toasts "Something went wrong".
 */
package app.activity.callbacks;

import app.util.AppUtils;
import app.util.ProgressHelper;
import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrivacyPolicyActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PrivacyPolicyErrorListener implements Response.ErrorListener {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyErrorListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs error.getMessage() directly with Log.e instead of using AppUtils.logError; a null
     * message is appended as the text "null".
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Closes the progress dialog, as the success path does, and tells the user.
        Log.e("PrivacyPolicyActivity", AppUtils.newBuilder("Error: ").append(error.getMessage()).toString());
        ProgressHelper.dismiss();
        Toast.makeText(activity.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }


}
