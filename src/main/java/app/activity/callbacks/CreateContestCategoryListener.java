/*
 * Hands the "category" array from a successful category response to
 * CreateContestActivity.loadCategories. When "status" is not "true", it shows the response's
 * "message" field as a long toast instead. ProgressHelper.dismiss() runs before any parsing, so
 * the progress helper closes even when the JSON is malformed; a JSONException is only printed.
 */
package app.activity.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class CreateContestCategoryListener implements Response.Listener {
    public final CreateContestActivity activity;

    public CreateContestCategoryListener(CreateContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        ProgressHelper.dismiss();
        Log.e("AllCategoryFragment", "" + jsonObject);
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                JSONArray array = jsonObject.getJSONArray("category");
                CreateContestActivity.loadCategories(activity, array);
            } else {
                // This response uses the key "message", not the "msg" read by most of the other
                // listeners.
                String message = jsonObject.getString("message");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
