/*
 * Handles the server reply to a coin update. When the status is "true" it stores the returned
 * balance as user_coin, then branches on the type code given at construction. Type "1" refreshes
 * the spin numbers, and type "2" shows a reward dialog for the value that was passed in.
 */
package app.quiz.ui;

import app.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class CoinUpdateListener implements Response.Listener {
    public final OfferFragment fragment;
    public final String type;
    public final String value;

    public CoinUpdateListener(OfferFragment fragment, String type, String value) {
        this.fragment = fragment;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject)response;

        try {
            if (json.getString("status").equals("true")) {
                String balance;
                // A null balance is stored as an empty string rather than skipped, so a successful
                // reply always overwrites the saved value.
                if (json.isNull("userUpdatedBalance")) {
                    balance = "";
                } else {
                    balance = json.getString("userUpdatedBalance");
                }

                PrefsHelper prefs = this.fragment.prefs;
                OfferFragment target = this.fragment;
                prefs.setPref(target.context, "user_coin", balance);
                // Any other type code only updates the stored balance, and a status other than
                // "true" changes nothing.
                if (this.type.equals("1")) {
                    OfferFragment.fetchSpinNumbers(this.fragment);
                    return;
                }

                if (this.type.equals("2")) {
                    this.fragment.showRewardDialog(this.value, "coin");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

    }
}
