/*
 * onCreateView builds the list, its adapter and a RecyclerView with dividers. Each onResume posts
 * the leaderboard request with the user token, passing the reply to LeaderboardResponseListener
 * and failures to TodayErrorListener. parseLeaderboard is a static helper that takes the fragment
 * and fills its list with one OrderRecord per entry.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.adapter.LeaderboardAdapter;
import app.model2.OrderRecord;
import app.util.PrefsHelper;
import app.util.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows today's leaderboard, fetched with filter "today" each time onResume runs.
 */
public class LeaderboardTodayFragment extends Fragment {

    public Context context;
    public ImageView noDataImage;
    public LeaderboardAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter and parseLeaderboard, and replaced in full on each parse.
     */
    public ArrayList<OrderRecord> items;
    public OrderRecord currentItem;
    public View rootView;
    public PrefsHelper session = PrefsHelper.instance;

    /**
     * Clears the list first, so each reply replaces rather than extends it, and an empty array
     * leaves an empty list. Missing or null fields become "", and an element that cannot be read
     * as an object is logged and skipped. The adapter is refreshed once after the loop.
     */
    public static void parseLeaderboard(LeaderboardTodayFragment fragment, JSONArray jsonArray) {
        final String KEY_USER_NAME = "userName", KEY_USER_UNIQUE_NAME = "userUniqueName", KEY_RANK = "rank", KEY_PROFILE_URL = "userProfileUrl", KEY_MONEY = "userWalletAmount";
        fragment.items.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String userName = jsonObject.isNull(KEY_USER_NAME) ? "" : jsonObject.getString(KEY_USER_NAME);
                String userUniqueName = jsonObject.isNull(KEY_USER_UNIQUE_NAME) ? "" : jsonObject.getString(KEY_USER_UNIQUE_NAME);
                String rank = jsonObject.isNull(KEY_RANK) ? "" : jsonObject.getString(KEY_RANK);
                String profileUrl = jsonObject.isNull(KEY_PROFILE_URL) ? "" : jsonObject.getString(KEY_PROFILE_URL);
                String money = jsonObject.isNull(KEY_MONEY) ? "" : jsonObject.getString(KEY_MONEY);
                // The constructor order differs from the key list: name, unique name, profile URL,
                // rank, then money. Keep this order if OrderRecord changes.
                fragment.currentItem = new OrderRecord(userName, userUniqueName, profileUrl, rank,money);
                fragment.items.add(fragment.currentItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leather_board_today, container, false);
        context = getActivity();
        recyclerView = rootView.findViewById(R.id.leatherboard_recycler_view);
        noDataImage = rootView.findViewById(R.id.no_data_found_prize);
        items = new ArrayList<>();
        // The adapter holds this same list object, so parseLeaderboard's changes appear after
        // notifyDataSetChanged.
        adapter = new LeaderboardAdapter(context, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        AppUtils.setupRecycler(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        AppUtils.setupRecycler(recyclerView);

        recyclerView.setAdapter(adapter);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts from AppUtils.baseParams and adds the token and filter. A JSONException here is
        // logged, and the request still goes out with whatever was set.
        JSONObject params = AppUtils.baseParams(context);
        try {
            params.put("api_token", "" + session.getPref(context, "user_token"));
            params.put("filter", "today");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/leaderboard", params, new LeaderboardResponseListener(this), new TodayErrorListener(this));
        // 2.5-second timeout with one retry and no growth of the timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
