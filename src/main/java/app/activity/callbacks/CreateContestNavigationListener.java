/*
 * Opens Container_Activity for a contest once the server accepts the request, passing the id and
 * name given at construction as the "id" and "name" extras. A non-"true" status shows "msg" as a
 * long toast instead. ProgressHelper.dismiss() runs before parsing, so every outcome after the
 * cast reaches it.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.Container_Activity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class CreateContestNavigationListener implements Response.Listener {

    public final CreateContestActivity activity;

    public final String contestName;
    public final String contestId;

    public CreateContestNavigationListener(CreateContestActivity activity, String contestId, String contestName) {
        this.activity = activity;
        this.contestId = contestId;
        this.contestName = contestName;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        ProgressHelper.dismiss();
        Log.e("CreateContestActivity", "" + jsonObject);
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                // The intent is stored in the activity's intent field, replacing any earlier
                // value, before it is started.
                activity.intent = new Intent(activity.context, Container_Activity.class);
                // Concatenating with "" turns a null id or name into the text "null" rather than a
                // null extra.
                activity.intent.putExtra("id", "" + contestId);
                activity.intent.putExtra("name", "" + contestName);
                activity.startActivity(activity.intent);
            } else {
                String message = jsonObject.getString("msg");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
