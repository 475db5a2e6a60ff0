/*
 * Handles the join-contest response for a ContestFragment. On success it stores the returned
 * joining id in prefs under "play_id" and on the fragment's playingId, then passes it to
 * fetchContestInfo. On failure it sends the user to add coins or add money, depending on the
 * fragment's contestMode.
 */
package app.quiz.ui;

import android.content.Intent;

import app.util.ProgressHelper;

import com.android.volley.Response;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinContestListener implements Response.Listener {
    public final ContestFragment fragment;

    @Override
    public void onResponse(Object object) {
        JSONObject JsonObject = (JSONObject) object;
        ProgressHelper.dismiss();
        try {
            String status = JsonObject.getString("status");
            if (status.equals("true")) {
                String userJoiningEntryFeesId = "";
                // A null or absent contestJoiningId leaves the id as an empty string, which is
                // still saved, set on the fragment and passed to fetchContestInfo.
                if (!JsonObject.isNull("contestJoiningId")) {
                    userJoiningEntryFeesId = JsonObject.getString("contestJoiningId");
                }
                fragment.prefs.setPref(fragment.context, "play_id", userJoiningEntryFeesId);
                fragment.playingId = userJoiningEntryFeesId;
                fragment.fetchContestInfo(userJoiningEntryFeesId);
            } else {

                // Mode "1" opens the add-coin dialog. Any other mode starts AddMoneyActivity with
                // the needMoney amount as the "money" extra, or an empty string when the server
                // sends none.
                if (fragment.contestMode.equals("1")) {
                    fragment.showAddCoinDialog();
                } else {
                    String needMoney = "";
                    if (!JsonObject.isNull("needMoney")) {
                        needMoney = JsonObject.getString("needMoney");
                    }
                    fragment.intent = new Intent(fragment.context, AddMoneyActivity.class);
                    fragment.intent.putExtra("money", needMoney);
                    fragment.startActivity(fragment.intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JoinContestListener(ContestFragment fragment) {
        this.fragment = fragment;
    }
}
