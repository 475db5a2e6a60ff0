/*
 * Volley success callback for the mega result request. It dismisses the progress dialog, then, on
 * a "status" of "true", passes the "contest" object to MegaResultActivity.showContestResult;
 * otherwise it toasts the server's "message".
 */
package app.activity.callbacks;

import android.widget.Toast;

import app.util.ProgressHelper;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class MegaResultListener implements Response.Listener {

    public final MegaResultActivity activity;

    public MegaResultListener(MegaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // The dialog is dismissed before parsing, so a JSONException, which is only printed,
        // cannot leave it open.
        ProgressHelper.dismiss();
        try {
            if (jsonObject.getString("status").equals("true")) {

                if (!jsonObject.isNull("label")){
                    String label = jsonObject.getString("label");

                }

                // getJSONObject throws if "contest" is missing or is not an object, and
                // showContestResult is then skipped.
                JSONObject contestObject = jsonObject.getJSONObject("contest");
                activity.showContestResult(contestObject);

            } else {
                Toast.makeText(activity.context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
