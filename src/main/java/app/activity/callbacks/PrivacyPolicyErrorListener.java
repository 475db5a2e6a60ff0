package app.activity.callbacks;

import app.util.AppUtils;
import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrivacyPolicyActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PrivacyPolicyErrorListener implements Response.ErrorListener {

    public PrivacyPolicyErrorListener(PrivacyPolicyActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs the error, and the user sees no message.
        Log.e("PrivacyPolicyActivity", AppUtils.newBuilder("Error: ").append(error.getMessage()).toString());
    }


}
