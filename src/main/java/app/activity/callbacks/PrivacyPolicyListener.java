/*
 * Volley success callback for the privacy policy request. On a "status" of "true", it dismisses
 * the progress dialog, reads the "content" object and renders its "companyPrivacy" HTML into
 * PrivacyPolicyActivity's policyTextView. On any other status, it dismisses the dialog and toasts
 * the server's "msg".
 */
package app.activity.callbacks;

import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrivacyPolicyActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class PrivacyPolicyListener implements Response.Listener {

    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            // Android's org.json getString converts non-string values to text, so a boolean true
            // in the reply also equals "true" here.
            if (jsonObject.getString("status").equals("true")) {
                ProgressHelper.dismiss();
                JSONObject mObj=jsonObject.getJSONObject("content");

                String privacy;
                String tnc;
                String about;
                // Any field that is absent or JSON null becomes the literal "NA"; for example, a
                // null companyPrivacy shows the text NA.
                if (mObj.isNull("companyPrivacy")) {
                    privacy = "NA";
                } else {
                    privacy = mObj.getString("companyPrivacy");
                }
                if (mObj.isNull("companyTnc")) {
                    tnc = "NA";
                } else {
                    tnc = mObj.getString("companyTnc");
                }
                if (mObj.isNull("companyAbout")) {
                    about = "NA";
                } else {
                    about = mObj.getString("companyAbout");
                }

                // API 24 and later take the FROM_HTML_MODE_COMPACT flag; older releases only offer
                // the one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.policyTextView.setText(Html.fromHtml(privacy, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    activity.policyTextView.setText(Html.fromHtml(privacy));
                }


            } else {
                ProgressHelper.dismiss();
                Toast.makeText(activity.context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
