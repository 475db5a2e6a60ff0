/*
 * Handles the server reply to a profile update by hiding the progress indicator and showing a
 * toast with the outcome.
 */
package app.quiz.ui;

import android.widget.Toast;

import app.util.ProgressHelper;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateListener implements Response.Listener {
    public final EditProfileFragment profileScreen;

    public ProfileUpdateListener(EditProfileFragment screen) {
        profileScreen = screen;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject obj = (JSONObject) response;
        try {
            Toast t;
            String success_status = obj.getString("status");
            // The status is compared as the text "true", so a JSON boolean true also matches
            // through getString. Any other value shows the server's msg in a long toast.
            if (success_status.equals("true")) {
                ProgressHelper.dismiss();
                t = Toast.makeText(profileScreen.getContext(),
                    "Profile Successfully Updated!",
                    Toast.LENGTH_SHORT);
            } else {
                ProgressHelper.dismiss();
                String updateMsg = obj.getString("msg");
                t = Toast.makeText(profileScreen.context, updateMsg, Toast.LENGTH_LONG);
            }
            t.show();
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }
    }
}
