/*
 * Handles the reply to the OTP request made from OtpFragment. With status "true" it stores the
 * mobile number and any returned otp in the static fields of NetworkUtils, which RegisterFragment
 * reads on submit. It then replaces the quiz container's content with VerifyOtpFragment. Any other
 * status shows the "msg" text as a toast.
 */
package app.quiz.ui;

import android.widget.Toast;

import app.util.NetworkUtils;
import app.util.ProgressHelper;

import com.app.speedo7.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import androidx.fragment.app.FragmentTransaction;

public class OtpResponseListener implements Response.Listener {
    public final OtpFragment ownerFragment;
    public final String mobile;

    public OtpResponseListener(OtpFragment ownerFragment, String mobile) {
        this.ownerFragment = ownerFragment;
        this.mobile = mobile;
    }
    @Override
    public void onResponse(Object response1) {
        JSONObject response = (JSONObject) response1;
        try {
            String status = response.getString("status");
            if (status.equals("true"))
            {
                ProgressHelper.dismiss();
                String otp = "";
                // A missing or JSON null otp leaves "" here, because getString would turn a JSON
                // null into the text "null".
                if (!response.isNull("otp")) {
                    otp = response.getString("otp");
                }
                NetworkUtils.mobile = mobile;
                NetworkUtils.otp = otp;
                FragmentTransaction ft = ownerFragment.fragmentTransaction.beginTransaction();
                ft.replace(R.id.quiz_frame_container, new VerifyOtpFragment(), "GETOtp Fragment");
                ft.commit();
            }else{
                ProgressHelper.dismiss();
                Toast.makeText(ownerFragment.context, response.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The indicator is closed on this path too, so a malformed reply never leaves it
            // showing.
            ProgressHelper.dismiss();
        }
    }
}
