/*
 * Handles the reply with the live contest list. The progress indicator is closed first. With
 * status "true", a non-empty "live" array hides the prize image and goes to
 * UpcomingContestsFragment.parseContests, while an empty array shows the prize image. Any other
 * status shows the server's "message" as a toast.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.Toast;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class LiveListResponseListener implements Response.Listener {
    public final UpcomingContestsFragment ownerFragment;

    public LiveListResponseListener(UpcomingContestsFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }
    @Override
    public void onResponse(Object response1) {
        JSONObject response = (JSONObject) response1;
        ProgressHelper.dismiss();
        try {
            String status = response.getString("status");
            if(status.equals("true"))
            {
                JSONArray jsonArray = response.getJSONArray("live");
                if (jsonArray.length() != 0){
                    ownerFragment.prizeImage.setVisibility(View.GONE);
                    UpcomingContestsFragment.parseContests(ownerFragment, jsonArray);
                }
                else{
                    ownerFragment.prizeImage.setVisibility(View.VISIBLE);
                }
            }else{
                Toast.makeText(ownerFragment.context, response.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
