/*
 * Volley error handler whose only action is passing the error to AppUtils.logError with an "Error:
 * " builder and the tag "error"; it holds no state.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
public class ErrorToastListener implements Response.ErrorListener
{
    public ErrorToastListener(LoginFragment loginFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.logError(volleyError, AppUtils.newBuilder("Error: "), "error");
    }
}
