/*
 * Volley error handler for the profile request that only hides the shared ProgressHelper loader;
 * it keeps no state and changes no views.
 */
package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProgressErrorListener implements Response.ErrorListener
{
    public ProgressErrorListener(ProfileFragment profileFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss();
    }
}
