/*
 * Wallet refresh for the home screen: each field is read with a default, the coin, money and
 * profile values are written to prefs, and the spin dialog opens at most once per home view
 * creation.
 */
package app.quiz.ui;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the wallet response for QuizHomeFragment. It stores coins, money and the profile URL in
 * prefs and may show the spin dialog.
 */
public class HomeWalletResponseListener implements Response.Listener {
    public final QuizHomeFragment screen;

    public HomeWalletResponseListener(QuizHomeFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(Object response) {

        JSONObject obj = (JSONObject) response;

        try {
            // getString throws when status is absent, so the catch below skips the whole update.
            String success_status = obj.getString("status");
            // Anything other than "true" is ignored without a message.
            if (success_status.equals("true")) {

                JSONObject data = obj.getJSONObject("data");
                // A missing or null wallet value is stored as "0".
                String userWalletCoins = "0";
                if (!data.isNull("userWalletCoins")) {
                    // getString also turns a numeric JSON value into text, so 120 is stored as
                    // "120".
                    userWalletCoins = data.getString("userWalletCoins");
                }
                String userWalletAmount = "0";
                if (!data.isNull("userWalletAmount")) {
                    userWalletAmount = data.getString("userWalletAmount");
                }

                String totalMoney = "0";
                if (!data.isNull("totalMoney")) {
                    totalMoney = data.getString("totalMoney");
                }

                String userProfileUrl = "";
                if (!data.isNull("userProfileUrl")) {
                    userProfileUrl = data.getString("userProfileUrl");
                }
                Boolean isSpinAvailable = false;
                if (!data.isNull("isSpinAvailable")) {
                    // getBoolean accepts a JSON boolean or the strings "true" and "false";
                    // anything else throws and aborts the update.
                    isSpinAvailable = data.getBoolean("isSpinAvailable");
                }

                int totalMatch = 0;
                if (!data.isNull("totalMatch")) {
                    totalMatch = data.getInt("totalMatch");
                }
                // An empty or missing profile URL falls back to a fixed placeholder image.
                if (userProfileUrl.equals("")) {
                    userProfileUrl = "https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg";
                }

                // Prefs are written only after every field has parsed, so a JSON error earlier
                // leaves all three stored values unchanged.
                screen.pref.setPref(screen.context, "user_coin", userWalletCoins);
                screen.pref.setPref(screen.context, "user_money", userWalletAmount);
                // user_profile always gets a non-empty URL because of the fallback above.
                screen.pref.setPref(screen.context, "user_profile", userProfileUrl);
                String temp = screen.pref.getPref(screen.context, "user_profile");
                // count is static and reset to 0 only when a home view is created, so once set to 1
                // the dialog is not offered again until then. It is also skipped while it is showing.
                if (isSpinAvailable && QuizHomeFragment.count == 0 && !screen.spinWheelDialog.isShowing()) {
                    // Set before the dialog is shown, so a later wallet response cannot open it
                    // again.
                    QuizHomeFragment.count = 1;
                    screen.showSpinDialog();
                }

            }
        } catch (JSONException e) {
            // Errors are printed only; there is no toast or retry.
            e.printStackTrace();
        }
    }
}
