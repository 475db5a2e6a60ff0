/*
 * Handles the server reply after a profile picture change. When the status is "true" it reads
 * user.userProfileUrl, saves it as user_profile, loads it through Glide into the fragment's
 * profile image and shows a toast. Every path, including a JSON parse failure, dismisses the
 * progress indicator.
 */
package app.quiz.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import com.app.speedo7.R;
import com.android.volley.Response;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePictureListener implements Response.Listener {
    public final EditProfileFragment fragment;

    public ProfilePictureListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject)response;

        try {
            if (json.getString("status").equals("true")) {
                ProgressHelper.dismiss();
                // If the user object is missing, this throws, and the catch below still dismisses
                // the progress indicator.
                JSONObject user = json.getJSONObject("user");
                String profileUrl;
                if (user.isNull("userProfileUrl")) {
                    profileUrl = "";
                } else {
                    profileUrl = user.getString("userProfileUrl");
                }

                Log.e("userProfileUrl", profileUrl + "-");
                PrefsHelper prefs = this.fragment.prefs;
                Context context = this.fragment.context;
                prefs.setPref(context, "user_profile", profileUrl);
                prefs = this.fragment.prefs;
                context = this.fragment.context;
                // The URL is read back from preferences rather than taken from profileUrl
                // directly, so the image shown always matches what was stored.
                StringBuilder storedUrl = new StringBuilder();
                storedUrl.append("");
                storedUrl.append(prefs.getPref(context, "user_profile"));
                ((Glide.with(this.fragment.context).load(storedUrl.toString()).centerCrop())
                        .placeholder(R.drawable.default_circle_backgraund)).into(this.fragment.profileImage);
                Toast.makeText(this.fragment.context, "Profile Picture Changed", Toast.LENGTH_SHORT).show();
            } else {
                ProgressHelper.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
            return;
        }

    }
}
