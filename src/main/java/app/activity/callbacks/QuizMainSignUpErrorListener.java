/*
 * Logs a failed sign-up request from QuizMainActivity as "Error: " followed by the Volley error's
 * message, tagged "QuizMainActivitySignUp". The activity is not kept, and the user sees nothing.
 */
package app.activity.callbacks;

import app.util.AppUtils;
import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuizMainSignUpErrorListener implements Response.ErrorListener {
    public QuizMainSignUpErrorListener(QuizMainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("QuizMainActivitySignUp", AppUtils.newBuilder("Error: ").append(error.getMessage()).toString());
    }
}
