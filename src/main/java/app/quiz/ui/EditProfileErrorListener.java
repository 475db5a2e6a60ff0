package app.quiz.ui;

import app.util.ProgressHelper;

public class EditProfileErrorListener implements Response.ErrorListener {

   public EditProfileErrorListener(EditProfileFragment ownerFragment) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
