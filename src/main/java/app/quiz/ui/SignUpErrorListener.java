/*
 * Logs the message of a failed sign-up request under a fixed tag; the constructor ignores its
 * argument.
 */
package app.quiz.ui;

import android.util.Log;

import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SignUpErrorListener implements Response.ErrorListener {

    public SignUpErrorListener(QuizHomeFragment screen) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("QuizHomeFragmentSignUp", AppUtils.newBuilder("Error: ")
            .append(error.getMessage())
            .toString());
    }
}
