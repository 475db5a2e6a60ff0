package app.quiz.ui;

import app.util.ProgressHelper;

public class LiveListErrorListener implements Response.ErrorListener {

    public LiveListErrorListener(UpcomingContestsFragment ownerFragment) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
