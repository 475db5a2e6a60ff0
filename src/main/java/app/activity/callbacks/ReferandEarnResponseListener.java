/*
 * Loads the referral code. On a true status it closes the progress dialog, stores "code" in the
 * activity's referCode, shows it in referCodeText and builds the activity's shareText invitation
 * around it. A false status only closes the dialog.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class ReferandEarnResponseListener implements Response.Listener {

    public final ReferandEarnActivity activity;

    public ReferandEarnResponseListener(ReferandEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
                if (response.getString("status").equals("true")) {
                    ProgressHelper.dismiss();
                    // A missing or JSON-null code falls back to "0", so the text field and the
                    // invitation show 0 rather than null.
                    activity.referCode = response.isNull("code") ? "0" : response.getString("code");
                    String coin = response.isNull("coin") ? "0" : response.getString("coin");
                    activity.referCodeText.setText("" + activity.referCode);
                    // shareText is rebuilt on every successful reply, so it always carries the
                    // latest referCode.
                    activity.shareText = "Hi,\n" +
                            "Inviting you to join QuizPlay \n" +
                            "an interesting app which provides you\n" +
                            "Play Quiz, Earn Money and instant Withdrawl in your account.\n" +
                            "\n" +
                            "Use my referral code :"+activity.referCode+"\n" +
                            "Download app from link : http://quizplay.example/app";
                }else {
                    ProgressHelper.dismiss();
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
