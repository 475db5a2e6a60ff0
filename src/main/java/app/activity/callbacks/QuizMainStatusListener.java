/*
 * Response callback for a QuizMainActivity request, built the same way as
 * QuizMainSignUpResponseListener. No activity reference is kept, the response is cast to
 * JSONObject, and a JSONException from a missing "status" is printed.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class QuizMainStatusListener implements Response.Listener {

    public QuizMainStatusListener(QuizMainActivity activity) {
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // The status is read but nothing is done with it.
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
