/*
 * Handles the reply to a contest-start request. It closes the progress indicator before reading
 * anything. On status "true" it logs a contest_start analytics event and loads the questions
 * through ContestFragment.loadQuestions; any other status shows the server's msg as a long toast.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.widget.Toast;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ContestStartListener implements Response.Listener {
    public final ContestFragment contest;

    public ContestStartListener(ContestFragment contest) {
        this.contest = contest;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        ProgressHelper.dismiss();
        try {
            if (response.getString("status").equals("true")) {
                //Logs an app event.
                Bundle params = new Bundle();
                params.putString("contest_start", "contest_start");
                contest.firebaseAnalytics.logEvent("select_content", params);

                ContestFragment.loadQuestions(contest);
                return;
            }
            // If msg is missing, getString throws and the JSONException is only printed, so no
            // toast appears.
            Toast.makeText(contest.context, response.getString("msg"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
