/*
 * Volley error callback for RegisterFragment's request; it only writes the error to the log.
 */
package app.quiz.ui;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs login request failures. The screen argument is not kept.
 */
public class RegisterErrorListener implements Response.ErrorListener {

    public RegisterErrorListener(RegisterFragment screen) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shares its "Login ActivitydayInStat" tag with CreateChallengeErrorListener.
        AppUtils.logError(error, AppUtils.newBuilder("Error: "), "Login ActivitydayInStat");
    }
}
