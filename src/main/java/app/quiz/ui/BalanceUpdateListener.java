/*
 * Handles a Volley reply that reports the user's new coin balance. When status is "true" it saves
 * the balance under the user_coin preference and asks the ContestFragment to show a reward dialog
 * for the stored label.
 */
package app.quiz.ui;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class BalanceUpdateListener implements Response.Listener {
    public final ContestFragment fragment;
    public final String label;

    public BalanceUpdateListener(ContestFragment fragment, String label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("status").equals("true")) {
                // isNull is true for a missing key as well as JSON null, so either case saves an
                // empty string; any other status or a JSON error changes nothing.
                String coins = response.isNull("userUpdatedBalance") ? "" : response.getString("userUpdatedBalance");
                fragment.prefs.setPref(fragment.context, "user_coin", coins);
                fragment.showRewardDialog(label, "coin");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
