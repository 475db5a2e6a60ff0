/*
 * Logs the message of a failed spin request under a fixed tag. The activity argument is not kept
 * and nothing else happens.
 */
package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.SpinWheelActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SpinWheelErrorListener implements Response.ErrorListener {

    public SpinWheelErrorListener(SpinWheelActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SpinWheelActivitySignUp", "Error: " + error.getMessage());
    }
}
