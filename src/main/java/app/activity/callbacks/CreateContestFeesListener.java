/*
 * Shows the winning fees returned by a CreateContestActivity request as a short Snackbar on
 * createContestLayout, with white text on the primary colour. Only status "true" produces output,
 * and any other status is silent. ProgressHelper.dismiss() runs after either status outcome and in
 * the JSONException catch, where the exception is also printed.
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

public class CreateContestFeesListener implements Response.Listener {
    public final CreateContestActivity activity;

    public CreateContestFeesListener(CreateContestActivity activity) {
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
                String fees = "";
                // Absent or null fees stay "", so the Snackbar then reads "Winning Fees is " with
                // nothing after it.
                if (!jsonObject.isNull("fees")) {
                    fees = jsonObject.getString("fees");
                }
                Snackbar snackbar1 = Snackbar.make(activity.createContestLayout, "Winning Fees is " + fees, Snackbar.LENGTH_SHORT);
                snackbar1.setTextColor(activity.getResources().getColor(R.color.gen_white));
                int snackBarColor1 = activity.getResources().getColor(R.color.colorPrimary);
                snackbar1.setBackgroundTint(snackBarColor1);
                snackbar1.show();
            }
            ProgressHelper.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            ProgressHelper.dismiss();
        }
    }
}
