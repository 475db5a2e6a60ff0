/*
 * Passes the "data" object of a quiz-result response to QuizResultActivity.applyResult when
 * "status" is "true", or shows the response's "message" field as a long toast otherwise.
 * ProgressHelper.dismiss() runs before parsing, so every outcome after the cast reaches it,
 * including a JSONException, which is only printed.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class QuizResultSuccessListener implements Response.Listener {

    public final QuizResultActivity activity;

    public QuizResultSuccessListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        ProgressHelper.dismiss();
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                if (!jsonObject.isNull("label")) {
                    String label = jsonObject.getString("label");
                }
                // A missing "data" object throws a JSONException here, so applyResult is not
                // called.
                JSONObject object = jsonObject.getJSONObject("data");
                activity.applyResult(object);
            } else {
                String message = jsonObject.getString("message");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
