/*
 * Volley error callback that starts a builder with "Error: " and passes it, the error and the
 * string Container_Activity to AppUtils.logError; the ContestFragment argument is ignored.
 */
package app.quiz.ui;

import app.util.AppUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ContainerErrorListener implements Response.ErrorListener {
    public ContainerErrorListener(ContestFragment fragment) {

    }
    @Override
    public void onErrorResponse(VolleyError error) {
        StringBuilder logBuilder = AppUtils.newBuilder("Error: ");
        AppUtils.logError(error, logBuilder, "Container_Activity");

    }
}
