/*
 * Handles the reply to a room lookup made from ChallengeFragment. On a "true" status it closes the
 * join dialog, logs a select_content analytics event, reads contestId and contestName from the
 * room object and passes them to ChallengeFragment.joinContest, which sends the actual join
 * request. Any other status shows the reply's msg as a long toast.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class JoinChallengeResponseListener implements Response.Listener {
    public final ChallengeFragment challengeFragment;
    public JoinChallengeResponseListener(ChallengeFragment challengeFragment) {
        this.challengeFragment = challengeFragment;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject strResp = (JSONObject)response;
        ProgressHelper.dismiss();

        try {
            String status = strResp.getString("status");
            if (status.equals("true")) {
                // joinDialog must have been opened through the fragment's onClick before this
                // reply arrives.
                challengeFragment.joinDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("challenge_join", "challenge_join");
                challengeFragment.mFirebaseAnalytics.logEvent("select_content", bundle);
                JSONObject jsonObject = strResp.getJSONObject("room");
                // Null fields become empty strings, so joinContest still runs and posts an empty
                // contestId.
                String contestId = jsonObject.isNull("contestId")?"":jsonObject.getString("contestId");
                String contestName = jsonObject.isNull("contestName")?"":jsonObject.getString("contestName");
                ChallengeFragment.joinContest(challengeFragment,contestName,contestId);
            }else{
                Toast.makeText(challengeFragment.context,strResp.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A missing room object or status ends here after the dialog may already have closed.
            e.printStackTrace();
        }
    }
}
