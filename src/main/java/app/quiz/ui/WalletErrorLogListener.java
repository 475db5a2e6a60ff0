/*
 * Volley error handler that logs the error message with an "Error: " prefix under the tag
 * WalletFragmentSignUp; it keeps no state and changes no views.
 */
package app.quiz.ui;

import app.util.AppUtils;
import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WalletErrorLogListener implements Response.ErrorListener
{

    public WalletErrorLogListener(WalletFragment walletFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("WalletFragmentSignUp", AppUtils.newBuilder("Error: ").append(volleyError.getMessage()).toString());
    }
}
