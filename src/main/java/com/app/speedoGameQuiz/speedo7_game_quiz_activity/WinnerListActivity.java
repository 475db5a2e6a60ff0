/*
 * Shows the results of one contest. The contest id arrives as the contast intent extra, a POST to
 * api/contestresult sends it with the stored user token, and WinnerListResponseListener or
 * WinnerListErrorListener receive this activity. The two static methods take that activity and a
 * JSON payload. populateWinners appends one ProfileRecord per array element to entries and
 * notifies LastGameAdapter. showContestDetails fills the three contest header views. entries is
 * the same list object handed to the adapter at construction.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import c.b.c.w.JsonObjectRequest;

import app.util.PrefsHelper;
import app.model2.ProfileRecord;
import app.quiz.adapter.LastGameAdapter;
import app.activity.callbacks.WinnerListResponseListener;
import app.activity.callbacks.WinnerListErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinnerListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public Context context;

    public ArrayList<ProfileRecord> entries;
    /**
     * Holds the last record built by populateWinners; each loop pass overwrites it.
     */
    public ProfileRecord currentEntry;
    public LastGameAdapter adapter;
    public String contestId;
    public TextView contestNameView, contestPriceView, winningPriceView;
    public PrefsHelper localizer = PrefsHelper.instance;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_winner_list);
        context = this;

        recyclerView =  findViewById (R.id.last_game_recycler_view);
        contestNameView = findViewById (R.id.contest_name);
        contestPriceView = findViewById (R.id.contest_price);
        winningPriceView = findViewById (R.id.contest_winning_price);

        if (getIntent () != null) {
            // If the extra is absent, contestId stays null, and the string concatenation below
            // then sends the text null as the contest.
            contestId = getIntent ().getStringExtra ("contast");
        }

        entries = new ArrayList<ProfileRecord> ();
        adapter = new LastGameAdapter(context, entries);
        // Rows are stacked vertically in normal order, with a divider decoration drawn between
        // items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager (layoutManager);
        AppUtils.setupRecycler(recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration (dividerItemDecoration);

        AppUtils.setupRecycler(recyclerView);

        recyclerView.setAdapter (adapter);
        JsonObjectRequest jsonObjectRequest;
        // Request body built from the context
        JSONObject requestParams = AppUtils.baseParams(context);
        try {
            // Prefixing with an empty string turns a null preference value into the text null
            // instead of a JSON null.
            requestParams.put ("api_token", "" + localizer.getPref (context, "user_token"));
            requestParams.put ("contest", "" + contestId);
        } catch (JSONException e) {
            e.printStackTrace ();
        }

        String url = AppConstants.BASE_URL + "api/contestresult";
        Response.Listener<JSONObject> responseListener = new WinnerListResponseListener (WinnerListActivity.this);

        Response.ErrorListener errorListener = new WinnerListErrorListener (WinnerListActivity.this);

        jsonObjectRequest = new JsonObjectRequest (Request.Method.POST, url, requestParams,
                responseListener, errorListener);

        // The first attempt waits 2500 ms, and later attempts use the default retry count and
        // backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance ().addToRequestQueue (jsonObjectRequest);
    }

    /**
     * Each element of all_games is read on its own. A missing or JSON-null field becomes an empty
     * string, and a JSONException on one element skips only that element while the loop goes on.
     * Records are appended to entries without clearing it, and the adapter is notified once after
     * the loop.
     */
    public static void populateWinners(WinnerListActivity activity, JSONArray all_games) {
        Log.e ("data", "total_stoppo");
        for (int i = 0; i < all_games.length(); i++) {


            try {
                JSONObject object = all_games.getJSONObject(i);

                String userName = "";
                if (!object.isNull("userName")) {
                    userName = object.getString("userName");
                }

                String profilePicUrl = "";
                if(!object.isNull("userProfileUrl")) {
                    profilePicUrl = object.getString("userProfileUrl");
                }

                String timeTaken = "";
                if (!object.isNull("playingTimeTaken")) {
                    timeTaken = object.getString("playingTimeTaken");
                }

                String correctAnswers="";
                if (!object.isNull("playingQuestionCorrect")) {
                    correctAnswers = object.getString ("playingQuestionCorrect");
                }

                String rankPrize = "";
                if (!object.isNull("rankPrize")) {
                    rankPrize = object.getString ("rankPrize");
                }

                // When rank is missing it falls back to the 1-based array position, so the third
                // element, with i equal to 2, gets rank 3.
                String rank = "" + (i + 1);
                if (!object.isNull("rank")) {
                    rank = object.getString ("rank");
                }

                // An empty picture name is replaced by a fixed default image address. Any other
                // value is treated as a file name under uploads/profile, so a.png becomes BASE_URL
                // plus uploads/profile/a.png.
                if (profilePicUrl.equals ("")) {
                    profilePicUrl = "https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg";
                } else {
                    profilePicUrl = AppConstants.BASE_URL + "uploads/profile/" + profilePicUrl;
                }

                activity.currentEntry = new ProfileRecord (userName, rank, rankPrize, profilePicUrl, correctAnswers);
                activity.entries.add (activity.currentEntry);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        activity.adapter.notifyDataSetChanged ();
    }

    /**
     * Every field is read before any view is touched, so a JSONException on any read leaves all
     * three header views unchanged; missing or JSON-null fields become empty strings.
     */
    public static void showContestDetails(WinnerListActivity activity, JSONObject object) {

        Log.e ("data", "total_stoppo");

        try {

            String contestName = "";
            if (!object.isNull ("contestName")) {
                contestName = object.getString("contestName");
            }

            String contestPrice = "";
            if (!object.isNull ("contestFees")) {
                contestPrice = object.getString("contestFees");
            }

            String winningPirce = "";
            if (!object.isNull ("contestWinningFees")) {
                winningPirce = object.getString("contestWinningFees");
            }

            String playTime = "";
            if (!object.isNull ("playingDateTime")) {
                playTime = object.getString ("playingDateTime");
            }

            String candTime = "";
            if (!object.isNull ("contestEndDatetime")) {
                candTime = object.getString ("contestEndDatetime");
            }

            String timeTaken = "";
            if (!object.isNull ("playingTimeTaken")) {
                timeTaken = object.getString ("playingTimeTaken");
            }

            String contestScore = "";
            if (!object.isNull ("playingContestScore")) {
                contestScore = object.getString ("playingContestScore");
            }

            String questionAttempt = "";
            if (!object.isNull ("playingQuestionAttempted")) {
                questionAttempt = object.getString ("playingQuestionAttempted");
            }

            String contestRank = "";
            if (!object.isNull ("contest_rank")) {
                contestRank = object.getString ("contest_rank");
            }

            String contestMode = "";
            if (!object.isNull ("contestMode")) {
                contestMode = object.getString ("contestMode");
            }


            activity.contestNameView.setText (contestName);
            // Both fee fields get a rupee sign prefix: contestFees 50 shows as " ₹ 50", and
            // contestWinningFees 500 shows as "Play and Win  ₹ 500".
            activity.contestPriceView.setText (" ₹ " + contestPrice);
            activity.winningPriceView.setText ("Play and Win  ₹ "+  winningPirce);


        } catch (JSONException e) {
            e.printStackTrace ();
        }
    }

    public void backbutton (View view) {
        finish();
    }
}
