/*
 * Handles the login reply for a LoginFragment. The loader is dismissed first on every reply. On
 * status "true" the user fields under "data" are saved to preferences through the fragment's
 * localizer, the main quiz activity opens and the host activity finishes; otherwise the server's
 * "msg" is shown as a long toast.
 */
package app.quiz.ui;

import android.content.Intent;
import android.widget.Toast;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizMainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class LoginResponseListener implements Response.Listener
{
    public final LoginFragment screen;

    @Override
    public void onResponse(Object response)
    {
        JSONObject jObj = (JSONObject) response;
        ProgressHelper.dismiss();
        try {
            // The status is compared as text; a JSON boolean true also reads back as "true", and a
            // missing status throws and is only printed.
            if (jObj.getString("status").equals("true"))
            {
                JSONObject jsonObject3 = jObj.getJSONObject("data");
                // isNull is true for both an absent key and JSON null, so each saved field is an
                // empty string rather than null.
                String wallet_id = jsonObject3.isNull("userId") ? "" : jsonObject3.getString("userId");
                String wallet_name = jsonObject3.isNull("userName") ? "" : jsonObject3.getString("userName");
                String wallet_phone = jsonObject3.isNull("userPhone") ? "" : jsonObject3.getString("userPhone");
                String wallet_email = jsonObject3.isNull("userEmail") ? "" : jsonObject3.getString("userEmail");
                String wallet_token = jsonObject3.isNull("userAuthToken") ? "" : jsonObject3.getString("userAuthToken");
                // Coins default to "0" rather than empty, so the stored balance always reads as a
                // number.
                String wallet_coins = jsonObject3.isNull("userWalletCoins") ? "0" : jsonObject3.getString("userWalletCoins");
                screen.localizer.setPref(screen.context,"user_id",wallet_id);
                screen.localizer.setPref(screen.context,"user_name",wallet_name);
                screen.localizer.setPref(screen.context,"user_phone",wallet_phone);
                screen.localizer.setPref(screen.context,"user_email",wallet_email);
                screen.localizer.setPref(screen.context,"user_token",wallet_token);
                screen.localizer.setPref(screen.context,"user_coin",wallet_coins);
                screen.startActivity(new Intent(screen.context, QuizMainActivity.class));
                // Finishing the host after starting the main activity keeps Back from returning to
                // the login screen.
                screen.getActivity().finish();
            }
            else
            {
                String response_msg = jObj.getString("msg");
                Toast.makeText(screen.context,response_msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LoginResponseListener(LoginFragment loginFragment) {
        screen = loginFragment;
    }
}
