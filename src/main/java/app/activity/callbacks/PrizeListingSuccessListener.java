/*
 * Renders the "rankReport" array of a prize-listing response on PrizeListingActivity, switching
 * between the recycler view and a no-data image. ProgressHelper.dismiss() runs before any parsing.
 * A non-"true" status shows "msg" as a long toast, and a JSONException is only printed.
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.Toast;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrizeListingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ProgressHelper;
import com.android.volley.Response;

public class PrizeListingSuccessListener implements Response.Listener {

    /**
     * Gives access to the views toggled here and to the context for the toast.
     */
    public final PrizeListingActivity activity;

    public PrizeListingSuccessListener(PrizeListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        ProgressHelper.dismiss();
        try {
            String status = jsonObject.getString("status");
            if (status.equals("true")) {
                JSONArray array = jsonObject.getJSONArray("rankReport");
                // An array of length 0 shows noDataImage and hides the list. Otherwise the list is
                // made visible before populatePrizes fills it.
                if (array.length() != 0) {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.noDataImage.setVisibility(View.GONE);
                    PrizeListingActivity.populatePrizes(activity, array);
                } else {
                    activity.noDataImage.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
            } else {
                String message = jsonObject.getString("msg");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
