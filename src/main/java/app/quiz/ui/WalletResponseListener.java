/*
 * Copies wallet balances from a Volley JSON reply into a WalletFragment. On status "true" it reads
 * the fields under "data", stores them in the fragment's balance fields and in preferences, then
 * shows the total money and the coin count. Any other status leaves everything unchanged, a JSON
 * error is only printed, and the loader is never touched.
 */
package app.quiz.ui;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class WalletResponseListener implements Response.Listener
{
    public final WalletFragment screen;
    @Override
    public void onResponse(Object response)
    {
        JSONObject jObj = (JSONObject) response;
        try
        {
            // A JSON boolean true also reads back as "true"; a missing status or data throws into
            // the catch and nothing is changed.
            if (jObj.getString("status").equals("true"))
            {
                String user_profile;
                String coin_total;
                String money_total2;
                String money_winning;
                String money_deposit;
                String user_wallet_amount;

                JSONObject jsonObject = jObj.getJSONObject("data");
                // Balances default to "0" when null or absent; only withdrawable defaults to an
                // empty string.
                String wallet_coins = jsonObject.isNull("userWalletCoins") ? "0" : jsonObject.getString("userWalletCoins");
                coin_total = jsonObject.isNull("totalMoney") ? "0" : jsonObject.getString("totalMoney");
                user_profile = jsonObject.isNull("userProfileUrl") ? "" : jsonObject.getString("userProfileUrl");
                money_total2 = jsonObject.isNull("userWalletAmount") ? "0" : jsonObject.getString("userWalletAmount");
                money_winning = jsonObject.isNull("userWalletCash") ? "0" : jsonObject.getString("userWalletCash");
                money_deposit = jsonObject.isNull("userWalletBonus") ? "0" : jsonObject.getString("userWalletBonus");
                user_wallet_amount = jsonObject.isNull("withdrawable") ? "" : jsonObject.getString("withdrawable");
                // coinsBalance receives the wallet coins, while coinBalance receives totalMoney.
                screen.coinsBalance = wallet_coins;
                screen.coinBalance = coin_total;
                screen.moneyBalance = money_total2;
                screen.cashBalance = money_winning;
                screen.bonusBalance = money_deposit;
                screen.strings.setPref(screen.context,"user_wallet",user_wallet_amount);
                screen.strings.setPref(screen.context,"user_coin",wallet_coins);
                // The profile reply writes user_money from userWalletAmount, so whichever of the
                // two replies arrives last decides the stored value.
                screen.strings.setPref(screen.context,"user_money",coin_total);
                screen.strings.setPref(screen.context,"user_profile",user_profile);
                // The money text comes from the field just set, while the coin text is read back
                // from preferences.
                screen.totalMoneyText.setText(""+screen.coinBalance);
                screen.totalCoinText.setText(screen.strings.getPref(screen.context,"user_coin"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public WalletResponseListener(WalletFragment walletFragment) {
        screen = walletFragment;
    }
}
