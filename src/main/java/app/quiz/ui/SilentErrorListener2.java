package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SilentErrorListener2 implements Response.ErrorListener {
    public SilentErrorListener2(OfferFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
