/*
 * Handles the server's reply to a RegisterFragment sign-up. On a "status" of "true", it copies the
 * user's id, name, phone, email, token and coin count from "data" into the owner's preferences. It
 * then logs a "sign_up" analytics event and swaps the quiz container to ReferralCodeFragment.
 * Otherwise it toasts the server's "msg". The progress dialog is closed on every path, including a
 * parse failure.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.app.speedo7.R;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpResponseListener implements Response.Listener {
    public final RegisterFragment owner;

    public SignUpResponseListener(RegisterFragment s) {
        owner = s;
    }


    @Override
    public void onResponse(Object response) {
        // Coins default to "0" when null, while the other fields default to "". The "user_token"
        // saved here is what ReferralCodeFragment and EarningsFragment later send as api_token.
        final String KEY_USER_FIRST_RECEIVING_NAME_PREF_ID = "userId", KEY_USER_NAME = "userName", KEY_USER_PHONE = "userPhone", KEY_USER_EMAIL = "userEmail", KEY_USER_TOKEN = "userAuthToken", KEY_USER_WALLET_COINS = "userWalletCoins";
        JSONObject jsonObject = (JSONObject) response;
        try {

            if (jsonObject.getString("status").equals("true")) {
                // Dismissed before "data" is read, so a missing "data" object still leaves the
                // dialog closed. The catch block covers a missing "status".
                ProgressHelper.dismiss();
                JSONObject userObj = jsonObject.getJSONObject("data");
                String user_id = userObj.isNull(KEY_USER_FIRST_RECEIVING_NAME_PREF_ID) ? "" : userObj.getString(KEY_USER_FIRST_RECEIVING_NAME_PREF_ID);
                String user_name = userObj.isNull(KEY_USER_NAME) ? "" : userObj.getString(KEY_USER_NAME);
                String user_phone = userObj.isNull(KEY_USER_PHONE) ? "" : userObj.getString(KEY_USER_PHONE);
                String user_email = userObj.isNull(KEY_USER_EMAIL) ? "" : userObj.getString(KEY_USER_EMAIL);
                String user_token = userObj.isNull(KEY_USER_TOKEN) ? "" : userObj.getString(KEY_USER_TOKEN);
                String user_coin = userObj.isNull(KEY_USER_WALLET_COINS) ? "0" : userObj.getString(KEY_USER_WALLET_COINS);
                owner.prefs.setPref(owner.context, "user_id", user_id);
                owner.prefs.setPref(owner.context, "user_name", user_name);
                owner.prefs.setPref(owner.context, "user_phone", user_phone);
                owner.prefs.setPref(owner.context, "user_email", user_email);
                owner.prefs.setPref(owner.context, "user_token", user_token);
                owner.prefs.setPref(owner.context, "user_coin", user_coin);
                Bundle bundle = new Bundle();
                owner.mFirebaseAnalytics.logEvent("sign_up", bundle);
                // Move on to the referral code screen
                FragmentManager fragmentManager = owner.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Uses replace, so RegisterFragment leaves the container. The transaction is not
                // added to the back stack.
                transaction.replace(R.id.quiz_frame_container, new ReferralCodeFragment(), "ReferalCodeFragemt");
                transaction.commit();
            } else {
                ProgressHelper.dismiss();
                // The failure text comes from "msg", not the "message" key that other listeners
                // here read.
                Toast.makeText(owner.getContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }
    }
}
