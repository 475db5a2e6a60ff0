/*
 * Handles the reply to contest creation for CreateContestActivity. On status "true" it reads
 * contestName and contestId from the "challenge" object, hands them to
 * CreateContestActivity.joinContest, and then shows a short Snackbar naming the contest. Any other
 * status only dismisses the progress helper. A JSONException, such as one from a missing
 * "challenge" object, is printed and also dismisses it.
 */
package app.activity.callbacks;

import android.util.Log;

import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.CreateContestActivity;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class CreateContestResponseListener implements Response.Listener {

    public final CreateContestActivity activity;

    public CreateContestResponseListener(CreateContestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String result = String.valueOf(jsonObject);
        Log.e("createContest->Response", "" + result);
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                ProgressHelper.dismiss();
                JSONObject object = jsonObject.getJSONObject("challenge");
                // Absent or null fields stay "", so joinContest can receive an empty name and id,
                // and the Snackbar then reads "Contest  is Created".
                String contestId = "";
                String contestName = "";
                if (!object.isNull("contestName")) {
                    contestName = object.getString("contestName");
                }
                if (!object.isNull("contestId")) {
                    contestId = object.getString("contestId");
                }

                // joinContest takes the name before the id, the reverse of the order
                // CreateContestNavigationListener's constructor takes them in.
                CreateContestActivity.joinContest(activity, contestName, contestId);
                Snackbar snackbar1 = Snackbar.make(activity.createContestLayout, "Contest " + contestName + " is Created", Snackbar.LENGTH_SHORT);
                snackbar1.setTextColor(activity.getResources().getColor(R.color.gen_white));
                int snackBarColor1 = activity.getResources().getColor(R.color.colorPrimary);
                snackbar1.setBackgroundTint(snackBarColor1);
                snackbar1.show();
            } else {
                ProgressHelper.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }
    }
}
