/*
 * Logs a failed QuizMainActivity request as "Error: " followed by the error's message, under the
 * tag "QuizMainActivitySignUp", the same tag QuizMainSignUpErrorListener uses. Nothing is shown to
 * the user.
 */
package app.activity.callbacks;

import app.util.AppUtils;
import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuizMainRegisterErrorListener implements Response.ErrorListener {
    public QuizMainRegisterErrorListener(QuizMainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("QuizMainActivitySignUp", AppUtils.newBuilder("Error: ").append(error.getMessage()).toString());
    }
}
