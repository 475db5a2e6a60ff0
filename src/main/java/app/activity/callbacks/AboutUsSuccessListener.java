/*
 * Fills AboutUsActivity's aboutUsText with the HTML in the response's "content.companyAbout" field
 * when "status" is "true", or shows the response's "msg" as a long toast otherwise. Both branches
 * call ProgressHelper.dismiss() before reading anything further. If "status" itself is missing,
 * the JSONException is only printed and neither dismiss call is reached.
 */
package app.activity.callbacks;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AboutUsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class AboutUsSuccessListener implements Response.Listener {
    public final AboutUsActivity activity;

    public AboutUsSuccessListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Log.e("AboutUsActivity", "" + jsonObject);
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                ProgressHelper.dismiss();
                JSONObject object = jsonObject.getJSONObject("content");
                String companyPrivacy = "";
                String companyTnc = "";
                String companyAbout = "";
                if (!object.isNull("companyPrivacy")) {
                    companyPrivacy = object.getString("companyPrivacy");
                }
                if (!object.isNull("companyTnc")) {
                    companyTnc = object.getString("companyTnc");
                }
                // A null or absent companyAbout becomes the placeholder "NA", so the text view
                // shows "NA" rather than a blank.
                if (!object.isNull("companyAbout")) {
                    companyAbout = object.getString("companyAbout");
                } else {
                    companyAbout = "NA";
                }
                Log.e("AboutUsActivity", "" + companyAbout);
                // Html.fromHtml(String, int) exists only from API 24 (N), so older devices use the
                // single-argument form. FROM_HTML_MODE_COMPACT separates block-level elements with
                // single line breaks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.aboutUsText.setText(Html.fromHtml(companyAbout, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    activity.aboutUsText.setText(Html.fromHtml(companyAbout));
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
