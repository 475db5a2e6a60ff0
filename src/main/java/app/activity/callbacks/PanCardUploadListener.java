/*
 * Volley success callback for the PAN card document upload. When "status" is "true", it dismisses
 * the progress dialog, confirms with a short toast and reads the optional fields of the "data"
 * object. It then finishes PanCardDocActivity with no exit animation. Otherwise it shows the
 * server's "msg" and stays on the screen. The success branch, the failure branch and a parse
 * failure each dismiss the dialog.
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PanCardDocActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class PanCardUploadListener implements Response.Listener {

    public final PanCardDocActivity activity;


    public PanCardUploadListener(PanCardDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            if (jsonObject.getString("status").equals("true")) {
                ProgressHelper.dismiss();
                Toast.makeText(activity, "Document uploaded Successfully!", Toast.LENGTH_SHORT).show();
                // getJSONObject throws if "data" is missing; the success toast has already shown
                // by then, but finish() is skipped and the user stays on the screen.
                JSONObject object = jsonObject.getJSONObject("data");

                // isNull is true both for an absent key and for a JSON null, so each field is read
                // only when it holds a value.
                if (!object.isNull("kycDocumentId")) {
                    String kycDocId = object.getString("kycDocumentId");
                }

                if (!object.isNull("accountId")) {
                    String accId = object.getString("accountId");
                }

                if (!object.isNull("userUpiStatus")) {
                    String upiStatus = object.getString("userUpiStatus");
                }

                if (!object.isNull("userAlternateNumber")) {
                    String alterNumber = object.getString("userAlternateNumber");
                }

                if (!object.isNull("userAdharCardHolderName")) {
                    String adharCardHolderName = object.getString("userAdharCardHolderName");
                }

                if (!object.isNull("userPanCardNumber")) {
                    String panCardNumber = object.getString("userPanCardNumber");
                }

                if (!object.isNull("userKycStatus")) {
                    String kycStatus = object.getString("userKycStatus");
                }

                activity.finish();
                // Passing zero for both animation resources removes the transition as the activity
                // closes.
                activity.overridePendingTransition(0, 0);


            } else {
                ProgressHelper.dismiss();

                Toast.makeText(activity.context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }

    }


}
