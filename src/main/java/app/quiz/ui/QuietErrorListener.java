package app.quiz.ui;

import app.util.ProgressHelper;

public class QuietErrorListener implements Response.ErrorListener {
    public QuietErrorListener(EditProfileFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
