package app.quiz.ui;

import android.widget.Toast;

import app.util.AppUtils;
import app.util.ProgressHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the progress dialog of a failed referral-code request, tells the user, and logs it under
 * the "Referal Codestatus" tag.
 */
public class ReferralErrorListener implements Response.ErrorListener {
    public final ReferralCodeFragment fragment;

    public ReferralErrorListener(ReferralCodeFragment referralCodeFragment) {
        fragment = referralCodeFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
        Toast.makeText(fragment.getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Referal Codestatus");
    }
}
