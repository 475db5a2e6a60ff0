/*
 * Volley error callback that logs "Error: " plus the error's message under the
 * ProfileFragmentSignUp tag; the ProfileFragment passed in is not kept.
 */
package app.quiz.ui;

import android.util.Log;

import app.util.AppUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {
    public ProfileErrorListener(ProfileFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringBuilder logBuilder = AppUtils.newBuilder("Error: ");
        logBuilder.append(error.getMessage());
        Log.e("ProfileFragmentSignUp", logBuilder.toString());
    }
}
