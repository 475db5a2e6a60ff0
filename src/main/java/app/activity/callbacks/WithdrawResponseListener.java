/*
 * Volley success callback for a withdrawal request. On a "status" of "true", it dismisses the
 * progress dialog, toasts the server's "msg" and finishes WithdrawActivity. On any other status,
 * it dismisses the dialog, makes withdrawLayout visible again and toasts the "msg".
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.Toast;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.WithdrawActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class WithdrawResponseListener implements Response.Listener {

    public final WithdrawActivity activity;

    public WithdrawResponseListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            if (jsonObject.getString("status").equals("true")) {
                ProgressHelper.dismiss();
                String msg = jsonObject.getString("msg");
                Toast.makeText(activity.context, msg, Toast.LENGTH_LONG).show();
                activity.finish();
            } else {
                ProgressHelper.dismiss();
                // Showing the form again lets the user retry, as WithdrawErrorListener also does
                // when the request fails.
                activity.withdrawLayout.setVisibility(View.VISIBLE);
                Toast.makeText(activity.context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure only dismisses the dialog; withdrawLayout keeps whatever visibility
            // it had.
            ProgressHelper.dismiss();

        }

    }
}
