/*
 * Turns the server's reply to an add-money request into a checkout launch on AddMoneyActivity.
 * When "status" is "true" it sets statusCode and stores the transaction id in keyId. It then calls
 * openCheckout with the "key" value, the amount given at construction, the "razorPayOrderId"
 * value, and the saved email and phone preferences. Any other status shows "msg" as a long toast.
 * A JSONException is printed and dismisses the progress helper.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AddMoneyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class AddMoneySuccessListener implements Response.Listener {

    public final AddMoneyActivity activity;

    /**
     * Holds the amount the request was made for, which is passed unchanged to openCheckout rather
     * than taken from the response.
     */
    public final String amount;

    public AddMoneySuccessListener(AddMoneyActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                ProgressHelper.dismiss();
                // statusCode is set to 1 before any response field is read.
                activity.statusCode = 1;
                String razorPayOrderId = "";
                String key = "";
                String trxnID = "";
                if (!jsonObject.isNull("transactionid")) {
                    trxnID = jsonObject.getString("transactionid");
                }
                String transactionId = trxnID;
                String userId = activity.prefs.getPref(activity.context, "user_token");
                String trxnAmount = amount;
                // keyId holds the transaction id, which is empty when "transactionid" is
                // absent or null.
                activity.keyId = transactionId;
                // An absent or null order id or key stays "", and openCheckout is still called
                // with those empty values.
                if (!jsonObject.isNull("razorPayOrderId")) {
                    razorPayOrderId = jsonObject.getString("razorPayOrderId");
                }
                if (!jsonObject.isNull("key")) {
                    key = jsonObject.getString("key");
                }
                // The "key" value fills openCheckout's first parameter, the one named name.
                String name = key;
                String email = activity.prefs.getPref(activity.context, "user_email");
                String phone = activity.prefs.getPref(activity.context, "user_phone");
                String order_id = razorPayOrderId;
                activity.openCheckout(name, trxnAmount, order_id, email, phone);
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
