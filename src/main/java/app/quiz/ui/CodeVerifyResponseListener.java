/*
 * Handles the reply to a code check made from ReferralCodeFragment. A "true" status shows a
 * confirmation toast, opens QuizMainActivity and finishes the hosting activity. Any other status
 * asks for a valid code and leaves the screen open.
 */
package app.quiz.ui;

import android.content.Intent;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class CodeVerifyResponseListener implements Response.Listener {
    public final ReferralCodeFragment activity;

    public CodeVerifyResponseListener(ReferralCodeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject strResp = (JSONObject) response;

        try {

            ProgressHelper.dismiss();
            String status = strResp.getString("status");
            if (status.equals("true")) {

                Toast.makeText(activity.getContext(), "Code Successfully sent!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity.getActivity(), QuizMainActivity.class);
                activity.startActivity(intent);
                // finish runs after startActivity, so QuizMainActivity replaces this screen rather
                // than stacking above it.
                activity.getActivity().finish();
            } else {
                Toast.makeText(activity.getContext(), "Please enter valid code!", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A reply without status lands here with no toast shown; the indicator is still
            // dismissed.
            e.printStackTrace();

            ProgressHelper.dismiss();
        }
    }
}
