/*
 * Volley error callback for profile requests that only hides the progress indicator, so a failure
 * leaves neither a spinner nor a message.
 */
package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuietErrorListener implements Response.ErrorListener {
    public QuietErrorListener(EditProfileFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
