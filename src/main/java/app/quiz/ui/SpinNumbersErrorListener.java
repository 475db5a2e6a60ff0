/*
 * Volley error callback for OfferFragment's spin-number request that only hides the progress
 * dialog; no message is shown.
 */
package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SpinNumbersErrorListener implements Response.ErrorListener {
    public SpinNumbersErrorListener(OfferFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
