package app.quiz.ui;

import app.util.AppUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed referral-code request under the "Referal Codestatus" tag. The fragment argument is
 * not kept.
 */
public class ReferralErrorListener implements Response.ErrorListener {
    public ReferralErrorListener(ReferralCodeFragment referralCodeFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Referal Codestatus");
    }
}
