/*
 * Closes the shared progress indicator when the live contest request fails, and shows the user
 * nothing.
 */
package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LiveListErrorListener implements Response.ErrorListener {

    public LiveListErrorListener(UpcomingContestsFragment ownerFragment) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
