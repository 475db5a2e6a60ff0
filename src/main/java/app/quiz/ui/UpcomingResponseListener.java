/*
 * Fills UpcomingQuizFragment from the upcoming-contests reply. When the status is "true" it copies
 * the user's stats into the fragment's text views, showing each null or missing stat as empty. It
 * then either passes a non-empty upcoming array to UpcomingQuizFragment.parseContests or shows the
 * no-data image. Any other status shows the server's message as a toast.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.Toast;

import app.util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class UpcomingResponseListener implements Response.Listener {
    public final UpcomingQuizFragment fragment;

    public UpcomingResponseListener(UpcomingQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject)response;
        // The progress indicator is dismissed before parsing, so it goes away on every reply, even
        // one that fails to parse.
        ProgressHelper.dismiss();

        try{
            if (json.getString("status").equals("true")) {
                // upcoming is required: if it is missing, the JSONException skips every view
                // update, including the stats.
                JSONArray upcoming = json.getJSONArray("upcoming");
                String rank;
                if (json.isNull("myRank")) {
                    rank = "";
                } else {
                    rank = json.getString("myRank");
                }

                String accuracy;
                if (json.isNull("accuracy")) {
                    accuracy = "";
                } else {
                    accuracy = json.getString("accuracy");
                }

                String totalMatch;
                if (json.isNull("totalMatch")) {
                    totalMatch = "";
                } else {
                    totalMatch = json.getString("totalMatch");
                }

                String totalMoney;
                if (json.isNull("totalMoney")) {
                    totalMoney = "";
                } else {
                    totalMoney = json.getString("totalMoney");
                }

                String totalCoin;
                if (json.isNull("totalCoin")) {
                    totalCoin = "";
                } else {
                    totalCoin = json.getString("totalCoin");
                }

                String level;
                if (!json.isNull("level")) {
                    level = json.getString("level");
                } else {
                    level = "";
                }

                this.fragment.coinsText.setText(totalCoin);
                // The percent sign is appended even when accuracy is empty, which gives " %".
                this.fragment.accuracyText.setText(accuracy + " %");
                // matchWinText shows the level value, not a win count.
                this.fragment.matchWinText.setText(level);
                this.fragment.matchPlayedText.setText(totalMatch);
                this.fragment.balanceText.setText(totalMoney);
                this.fragment.rankText.setText(rank);
                // After a successful reply, exactly one of the list and the no-data image is
                // visible.
                if (upcoming.length() != 0) {
                    this.fragment.recyclerView.setVisibility(View.VISIBLE);
                    this.fragment.noDataPrizeImage.setVisibility(View.GONE);
                    UpcomingQuizFragment.parseContests(this.fragment, upcoming);
                    return;
                }

                this.fragment.noDataPrizeImage.setVisibility(View.VISIBLE);
                this.fragment.recyclerView.setVisibility(View.GONE);
                return;
            }

            // If the message field is missing, this throws and the error is only printed, so the
            // user sees nothing.
            Toast.makeText(this.fragment.context, json.getString("message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
