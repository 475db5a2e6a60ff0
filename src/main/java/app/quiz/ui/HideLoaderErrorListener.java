/*
 * Volley error handler that only hides the shared ProgressHelper loader, so a failed request does
 * not leave the spinner showing; it keeps no state.
 */
package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HideLoaderErrorListener implements Response.ErrorListener
{
    public HideLoaderErrorListener(VerifyOtpFragment verifyOtpFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss();
    }
}
