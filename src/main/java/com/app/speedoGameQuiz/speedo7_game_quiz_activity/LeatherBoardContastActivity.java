/*
 * Shows a contest's results as a list. onCreate reads the contest id from the "id" extra and binds
 * an empty entries list to a LeaderboardAdapter. Every onResume posts the token and contest id to
 * the contest result endpoint, with listeners that receive this activity. populateEntries refills
 * that same list in place from a JSON array and then notifies the adapter.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import app.activity.callbacks.LeaderboardErrorListener;
import app.activity.callbacks.LeaderboardResponseListener;
import app.quiz.adapter.LeaderboardAdapter;
import app.model2.OrderRecord;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeatherBoardContastActivity extends AppCompatActivity {



	public TextView toolbarTitle;
	public LeaderboardAdapter adapter;
	public RecyclerView leaderboardRecyclerView;
	/**
	 * Holds the last entry built by populateEntries.
	 */
	public OrderRecord currentEntry;
	public ArrayList<OrderRecord> entries;
	public Context context;
	public ImageView noDataPrizeImage;
	public Toolbar toolbar;

	public PrefsHelper stringLocalizer = PrefsHelper.instance;

	public String contestId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leather_board_contast);

		context = LeatherBoardContastActivity.this;

		leaderboardRecyclerView = findViewById(R.id.leatherboard_recycler_view);
		noDataPrizeImage = findViewById(R.id.no_data_found_prize);
		toolbar = findViewById(R.id.toolbar);
		toolbarTitle = findViewById(R.id.toolbar_title);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(this.getResources().getColor(R.color.gen_white));
		toolbarTitle.setText(stringLocalizer.getPref(context,"lebel_leaderboard_title"));
		setSupportActionBar(toolbar);

		// Without an "id" extra, contestId stays null.
		if (getIntent() != null){
			contestId = getIntent().getStringExtra("id");
		}

		// The adapter is given this list instance, and populateEntries clears and refills it
		// rather than replacing it.
		entries = new ArrayList<>();
		adapter = new LeaderboardAdapter(context, entries);
		leaderboardRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		AppUtils.setupRecycler(leaderboardRecyclerView);
		leaderboardRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
		AppUtils.setupRecycler(leaderboardRecyclerView);
		leaderboardRecyclerView.setAdapter(adapter);

	}

	/**
	 * Any menu item, including the toolbar's up arrow, closes the screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();

		JSONObject jsonObject = AppUtils.baseParams(context);

		try {

			jsonObject.put("api_token", "" + stringLocalizer.getPref(context, "user_token"));
			// If contestId is null, the string concatenation sends the text "null" as the contest.
			jsonObject.put("contest",""+contestId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/contestresult",
		jsonObject , new LeaderboardResponseListener(LeatherBoardContastActivity.this) ,
		new LeaderboardErrorListener(LeatherBoardContastActivity.this));

		// The first attempt times out after 2500 ms. The one retry runs with 5000 ms, since
		// multiplier 1.0 adds the current timeout.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1.0f);
		jsonObjectRequest.setRetryPolicy(retryPolicy);
		MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);

	}

	/**
	 * Static, and rebuilds the given activity's entries from the response array.
	 */
	public static void populateEntries(LeatherBoardContastActivity leatherBoardContastActivity, JSONArray responseArray) {

		// Clearing first means a refetch on each resume replaces the rows instead of appending
		// duplicates.
		leatherBoardContastActivity.entries.clear();

		for (int i = 0; i < responseArray.length(); i++) {

			// Each element has its own try, so an element that is not an object is skipped and the
			// rest are still added.
			try {

				JSONObject tempObject = responseArray.getJSONObject(i);

				String userName;
				if (tempObject.isNull("userName")) {
					userName = "";
				}else {
					userName = tempObject.getString("userName");
				}

				String userUniqueName;
				if (tempObject.isNull("userUniqueName")) {
					userUniqueName = "";
				}else {
					userUniqueName = tempObject.getString("userUniqueName");
				}

				String rank;
				if (tempObject.isNull("rank")) {
					rank = "";
				}else {
					rank = tempObject.getString("rank");
				}

				String userProfileUrl;
				if (tempObject.isNull("userProfileUrl")) {
					userProfileUrl = "";
				}else {
					userProfileUrl = tempObject.getString("userProfileUrl");
				}

				String rankPrize;
				if (tempObject.isNull("rankPrize")) {
					rankPrize = "";
				}else {
					rankPrize = tempObject.getString("rankPrize");
				}


				// The constructor takes the profile URL before the rank, which is not the order
				// the fields are read in.
				leatherBoardContastActivity.currentEntry = new OrderRecord(userName,userUniqueName,userProfileUrl,rank,rankPrize);
				leatherBoardContastActivity.entries.add(leatherBoardContastActivity.currentEntry);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// The adapter is notified once, after the whole list is rebuilt.
		leatherBoardContastActivity.adapter.notifyDataSetChanged();
	}


}
