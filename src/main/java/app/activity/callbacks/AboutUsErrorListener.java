/*
 * Logs a failed about-us request under the "AboutUsActivity" tag, with the error's message
 * appended to "Error: ". It makes no ProgressHelper call and shows no toast.
 */
package app.activity.callbacks;

import app.util.AppUtils;
import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AboutUsActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AboutUsErrorListener implements Response.ErrorListener {

    public AboutUsErrorListener(AboutUsActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AboutUsActivity", AppUtils.newBuilder("Error: ").append(error.getMessage()).toString());
    }
}
