/*
 * Runs when the profile text update fails. It closes the shared progress indicator and shows one
 * long generic toast, whatever the cause.
 */
package app.quiz.ui;

import android.widget.Toast;

import app.util.ProgressHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EditProfileErrorListener implements Response.ErrorListener {
    public final EditProfileFragment owner;

   public EditProfileErrorListener(EditProfileFragment ownerFragment) {
        owner = ownerFragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
        Toast.makeText(owner.context, "Something went wrong", Toast.LENGTH_LONG).show();
    }
}
