/*
 * Callback for a spin or reward request on the home screen. It saves the returned coin balance and
 * reports it to the host, then runs the follow-up step chosen by the action type it was built
 * with.
 */
package app.quiz.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Stores the coin balance from the server, then continues the triggering action. Type "1"
 * refetches spin numbers and type "2" shows a coin reward for actionValue. Any other type only
 * updates the balance.
 */
public class SpinResultListener implements Response.Listener {
    public final QuizHomeFragment fragment;
    /**
     * Fixed per request: actionType picks the follow-up, and actionValue is the reward amount
     * passed to showRewardDialog.
     */
    public final String actionType, actionValue;

    public SpinResultListener(QuizHomeFragment fragment, String actionType, String actionValue) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.actionValue = actionValue;
    }

    @Override
    public void onResponse(Object response) {
        final String KEY_UPDATED_BALANCE = "userUpdatedBalance";
        JSONObject jsonObject = (JSONObject) response;
        try {
            // On any status but "true" nothing is stored and no follow-up runs.
            if (jsonObject.getString("status").equals("true")) {
                // A null balance is stored as an empty string, not zero.
                String updatedCoin = jsonObject.isNull(KEY_UPDATED_BALANCE) ? "" : jsonObject.getString(KEY_UPDATED_BALANCE);
                fragment.pref.setPref(fragment.context, "user_coin", updatedCoin);
                // The value is read back from prefs, so the host gets exactly what was stored.
                fragment.hostCallback.onMessage(fragment.pref.getPref(fragment.context, "user_coin"));
                if (actionType.equals("1")) {
                    fragment.fetchSpinNumbers();
                } else if (actionType.equals("2")) {
                    // Shows actionValue as a reward of kind "coin".
                    fragment.showRewardDialog(actionValue, "coin");
                }
            }
        } catch (JSONException e) {
            // A JSON error that happens before setPref leaves the stored balance unchanged.
            e.printStackTrace();
        }
    }

}
