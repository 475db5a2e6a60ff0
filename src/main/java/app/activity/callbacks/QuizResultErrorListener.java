/*
 * On a failed QuizResultActivity request this only calls ProgressHelper.dismiss(). The Volley
 * error is neither logged nor shown, and the activity is not kept.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizResultActivity;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuizResultErrorListener implements Response.ErrorListener {
    public QuizResultErrorListener(QuizResultActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
