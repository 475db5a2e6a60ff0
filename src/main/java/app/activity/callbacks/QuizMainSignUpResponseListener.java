/*
 * Success callback for a sign-up request from QuizMainActivity, whose constructor keeps no
 * reference to the activity. The response must be a JSONObject, and a missing "status" field
 * raises a JSONException, which is caught and only printed.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class QuizMainSignUpResponseListener implements Response.Listener {

    public QuizMainSignUpResponseListener(QuizMainActivity activity) {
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
