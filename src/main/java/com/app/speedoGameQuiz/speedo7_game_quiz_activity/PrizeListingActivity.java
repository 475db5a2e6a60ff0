/*
 * Lists the prize tiers of the current contest. onCreate sets up the toolbar and column headings
 * from stored preference strings, attaches an adapter over an empty list to the RecyclerView, and
 * posts the user token and AppConstants.contestId to the contest info endpoint. The success
 * listener receives this activity, and populatePrizes appends one label and value pair per array
 * entry to the shared list and refreshes the adapter. The list and adapter must exist before the
 * request is queued, which the order in onCreate ensures.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import app.util.AppConstants;
import app.util.PrefsHelper;
import app.model2.LabelValue;
import app.quiz.adapter.PrizeAdapter;
import app.activity.callbacks.PrizeListingSuccessListener;
import app.activity.callbacks.PrizeListingErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrizeListingActivity extends AppCompatActivity {

    public Context context;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public ImageView noDataImage;

    public TextView rankText,amountText;
    public TextView toolbarTitle;

    public PrefsHelper prefs = PrefsHelper.instance;

    /**
     * Owned by the activity and shared with prizeAdapter, so rows added here appear once the
     * adapter is notified.
     */
    public ArrayList<LabelValue> prizes;
    /**
     * Holds the most recently added prize.
     */
    public LabelValue currentPrize;
    public PrizeAdapter prizeAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_listing);

        context = PrizeListingActivity.this;

        recyclerView = findViewById(R.id.prize_recycler_view);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        noDataImage = findViewById(R.id.no_data_found_prize);
        rankText = findViewById(R.id.rank_tv);
        amountText = findViewById(R.id.amount_tv);

        // Column headings come from preference strings keyed by these names.
        rankText.setText(prefs.getPref(context, "games_stats_rank"));
        amountText.setText(prefs.getPref(context, "amount"));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        // The toolbar title is looked up under the key "rank list".
        toolbarTitle.setText(prefs.getPref(this, "rank list"));

        setSupportActionBar(toolbar);



            // The adapter receives this same list, which populatePrizes later appends to.
            prizes = new ArrayList<>();
            prizeAdapter = new PrizeAdapter(context, prizes);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            AppUtils.setupRecycler(recyclerView);
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            AppUtils.setupRecycler(recyclerView);
            recyclerView.setAdapter(prizeAdapter);



        JSONObject obj = AppUtils.baseParams(context);
        try {
            obj.put("api_token", "" + prefs.getPref(this, "user_token"));
            // The contest id comes from the static AppConstants field, not from the intent.
            obj.put("contest", "" + AppConstants.contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //post request
        JsonObjectRequest prizeLIstingRequestAPI = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/contest/info", obj,
                new PrizeListingSuccessListener(this), new PrizeListingErrorListener(this));

        prizeLIstingRequestAPI.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(prizeLIstingRequestAPI);

    }

    /**
     * Appends one LabelValue per entry without clearing the list, so a second call adds the rows
     * again. An entry that fails to parse is skipped and the loop moves on. An empty array adds
     * nothing, but the adapter is still notified.
     */
    public static void populatePrizes(PrizeListingActivity activity, JSONArray apiData) {
        for (int i = 0; i < apiData.length(); i++) {
            try {
                JSONObject currentObject = apiData.getJSONObject(i);

                // A missing or JSON-null title or value becomes an empty string; for example
                // {"title":"1","value":"500"} becomes the pair "1" and "500".
                String laebl = currentObject.isNull("title") ? "" : currentObject.getString("title");
                String value = currentObject.isNull("value") ? "" : currentObject.getString("value");

                activity.currentPrize = new LabelValue(laebl, value);
                activity.prizes.add(activity.currentPrize);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A single refresh after the loop redraws every appended row at once.
        activity.prizeAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
