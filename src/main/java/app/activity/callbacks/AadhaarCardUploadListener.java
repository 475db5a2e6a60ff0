/*
 * Receives the Volley response to a document upload from AadhaarCardDocActivity and branches on
 * its "status" field. On "true" it calls ProgressHelper.dismiss(), shows a success toast, reads
 * optional fields from the "data" object, then finishes the activity. Any other status shows a
 * failure toast and leaves the activity open. A JSONException is printed and only dismisses the
 * progress helper.
 */
package app.activity.callbacks;

import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.AadhaarCardDocActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class AadhaarCardUploadListener implements Response.Listener {

    /**
     * Serves as the toast context and is the activity finished after a successful upload.
     */
    public final AadhaarCardDocActivity activity;

    public AadhaarCardUploadListener(AadhaarCardDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject. Any other type throws
        // ClassCastException, which the JSONException catch does not handle.
        JSONObject jsonObject = (JSONObject) response;
        try {
            // getString throws JSONException when "status" is missing, and coerces a JSON boolean
            // true to the string "true", so both true and "true" take the success branch.
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                ProgressHelper.dismiss();
                Toast.makeText(activity, "Document uploaded Successfully!", Toast.LENGTH_SHORT).show();
                JSONObject object = jsonObject.getJSONObject("data");
                String userKycStatus = "";
                String kycDocumentId = "";
                String accountId = "";
                String userPanCardNumber = "";
                String userAlternateNumber = "";
                String userUpiStatus = "";
                String userAdharCardHolderName = "";
                if (!object.isNull("kycDocumentId")) {
                    kycDocumentId = object.getString("kycDocumentId");
                }
                if (!object.isNull("accountId")) {
                    accountId = object.getString("accountId");
                }
                if (!object.isNull("userUpiStatus")) {
                    userUpiStatus = object.getString("userUpiStatus");
                }
                if (!object.isNull("userAlternateNumber")) {
                    userAlternateNumber = object.getString("userAlternateNumber");
                }
                if (!object.isNull("userAdharCardHolderName")) {
                    userAdharCardHolderName = object.getString("userAdharCardHolderName");
                }
                if (!object.isNull("userPanCardNumber")) {
                    userPanCardNumber = object.getString("userPanCardNumber");
                }
                if (!object.isNull("userKycStatus")) {
                    userKycStatus = object.getString("userKycStatus");
                }
                // Calling overridePendingTransition(0, 0) right after finish() suppresses the exit
                // animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            } else {
                ProgressHelper.dismiss();
                Toast.makeText(activity, "Document not sent!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }
    }
}
