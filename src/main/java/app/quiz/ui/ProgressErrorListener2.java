package app.quiz.ui;

import app.util.ProgressHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any error it only closes the progress spinner. No message reaches the user.
 */
public class ProgressErrorListener2 implements Response.ErrorListener {
    public ProgressErrorListener2(LastGameFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
