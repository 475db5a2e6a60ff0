/*
 * Handles the server's reply to a challenge-list request for a MyChallengesFragment. It closes the
 * progress dialog, then passes a non-empty "challenge" array to
 * MyChallengesFragment.parseChallenges, or shows the server's "message" as a long toast.
 */
package app.quiz.ui;

import android.widget.Toast;

import app.util.ProgressHelper;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeResponseListener implements Response.Listener {
    public final MyChallengesFragment challengeFragment;

    public ChallengeResponseListener(MyChallengesFragment challengeFragment) {
        this.challengeFragment = challengeFragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // Closed before any parsing, so the dialog goes away even when a key is missing and a
        // JSONException is caught below.
        ProgressHelper.dismiss();
        try {
            if (jsonObject.getString("status").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("challenge");
                if (jsonArray.length() != 0) {
                    MyChallengesFragment.parseChallenges(challengeFragment, jsonArray);
                }
            } else {
                Toast.makeText(challengeFragment.context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
