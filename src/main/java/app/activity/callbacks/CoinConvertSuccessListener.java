/*
 * Applies the result of a coin-to-money conversion on CoinConvertActivity. On status "true" it
 * saves the returned balances as the "user_coin" and "user_money" preferences, toasts "msg", and
 * schedules FinishActivityRunnable 1500 ms later. Any other status only toasts "msg". Each branch
 * inside the try, and the JSONException catch, calls ProgressHelper.dismiss().
 */
package app.activity.callbacks;

import android.os.Handler;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CoinConvertActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class CoinConvertSuccessListener implements Response.Listener {

    public final CoinConvertActivity activity;

    public CoinConvertSuccessListener(CoinConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                ProgressHelper.dismiss();
                String coinsAvailable = "";
                if (!jsonObject.isNull("coinsAvailable")) {
                    coinsAvailable = jsonObject.getString("coinsAvailable");
                }
                String moneyAvailable = "";
                if (!jsonObject.isNull("moneyAvailable")) {
                    moneyAvailable = jsonObject.getString("moneyAvailable");
                }

                // An absent or null balance is stored as "", overwriting the previous preference
                // value rather than keeping it.
                activity.translator.setPref(activity.context, "user_coin", coinsAvailable);
                activity.translator.setPref(activity.context, "user_money", moneyAvailable);

                String message = jsonObject.getString("msg");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
                // new Handler() binds to the calling thread's looper, which is the main thread for
                // Volley callbacks. The runnable, given this listener, therefore runs there 1500
                // ms after the toast is shown.
                Handler handler = new Handler();
                handler.postDelayed(new FinishActivityRunnable(this), 1500);
            } else {
                ProgressHelper.dismiss();
                String message = jsonObject.getString("msg");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }
    }
}
