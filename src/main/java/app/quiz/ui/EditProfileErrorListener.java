package app.quiz.ui;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EditProfileErrorListener implements Response.ErrorListener {

   public EditProfileErrorListener(EditProfileFragment ownerFragment) {
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
