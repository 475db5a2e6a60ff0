/*
 * Shows the terms text. On a true status it closes the progress dialog, reads the "content" object
 * and renders its companyTnc HTML into policyTextView. On a false status it closes the dialog and
 * toasts the server's "msg".
 */
package app.activity.callbacks;

import android.os.Build;
import android.text.Html;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.TermandConditionActivity;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class TermsResponseListener implements Response.Listener {

    public final TermandConditionActivity activity;

    public TermsResponseListener(TermandConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
                if (response.getString("status").equals("true")) {
                    ProgressHelper.dismiss();
                    JSONObject contentObject = response.getJSONObject("content");
                    // Missing or JSON-null fields fall back to "NA", so the view shows NA rather
                    // than failing.
                    String privacy = contentObject.isNull("companyPrivacy") ? "NA" : contentObject.getString("companyPrivacy");
                    String tnc = contentObject.isNull("companyTnc") ? "NA" : contentObject.getString("companyTnc");
                    String about = contentObject.isNull("companyAbout") ? "NA" : contentObject.getString("companyAbout");

                    // From API 24 (N), fromHtml takes a mode flag, and compact mode separates
                    // block elements with single line breaks. Older versions use the one-argument
                    // form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        activity.policyTextView.setText(Html.fromHtml(tnc, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        activity.policyTextView.setText(Html.fromHtml(tnc));
                    }

                } else {
                    ProgressHelper.dismiss();
                    Toast.makeText(activity.context, response.getString("msg"), Toast.LENGTH_LONG).show();
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
