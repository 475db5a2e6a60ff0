/*
 * Handles the upload reply, and each parsed outcome closes the progress dialog. A true status also
 * refreshes the details through fetchKycDetails and shows a short success toast. A false status
 * shows the server's "msg" in a long toast.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.KYCModuleActivity;

import app.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class KycUploadResponseListener implements Response.Listener {

    public final KYCModuleActivity activity;

    public KycUploadResponseListener(KYCModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        Toast toast;
        try {
                if (response.getString("status").equals("true")) {
                    ProgressHelper.dismiss();
                    activity.fetchKycDetails();
                    toast = Toast.makeText(activity.context, "UPI uploaded Successfully!", Toast.LENGTH_SHORT);
                } else {
                    ProgressHelper.dismiss();
                    toast = Toast.makeText(activity.context, response.getString("msg"), Toast.LENGTH_LONG);
                }
            // Both branches assign toast, so one show call covers them. A JSONException skips it
            // and only closes the dialog.
            toast.show();
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }

    }
}
