/*
 * Fragment that requests the monthly leaderboard and shows it in a RecyclerView. onCreateView
 * builds the list and adapter once, and onResume posts the request with the user token. The
 * success callback passes the returned array to loadLeaderboard, which refills the shared list and
 * notifies the adapter.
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

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import app.model2.OrderRecord;
import app.quiz.adapter.LeaderboardAdapter;
import app.util.PrefsHelper;

/**
 * Shows the leaderboard list. Data is requested in onResume, so it refreshes each time the
 * fragment returns to the foreground.
 */
public class MonthlyLeaderboardFragment extends Fragment {

    public View rootView;
    public RecyclerView leaderboardRecycler;
    public Context context;
    /**
     * Shared with leaderboardAdapter; loadLeaderboard is what fills it.
     */
    public ArrayList<OrderRecord> entries;
    public LeaderboardAdapter leaderboardAdapter;
    /**
     * After a load it points at the last row parsed, or keeps its old value when the array is
     * empty.
     */
    public OrderRecord selectedEntry;
    public ImageView noDataImage;
    /**
     * The shared PrefsHelper instance, read here for the "user_token" stored at sign-in.
     */
    public PrefsHelper prefs = PrefsHelper.instance;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        rootView = layoutInflater.inflate(R.layout.fragment_leather_board_today, viewGroup, false);
        // The hosting activity serves as context for the adapter, the divider, prefs and the
        // request parameters.
        context = getActivity();

        leaderboardRecycler = rootView.findViewById(R.id.leatherboard_recycler_view);
        noDataImage = rootView.findViewById(R.id.no_data_found_prize);

        // The adapter holds this same list, so loadLeaderboard must fill it in place rather than
        // replace it.
        entries = new ArrayList<>();

        leaderboardAdapter = new LeaderboardAdapter(context, entries);
        leaderboardRecycler.setLayoutManager(new LinearLayoutManager(context));
        AppUtils.setupRecycler(leaderboardRecycler);
        // Draws a divider between the vertical rows.
        DividerItemDecoration i = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        leaderboardRecycler.addItemDecoration(i);
        AppUtils.setupRecycler(leaderboardRecycler);
        leaderboardRecycler.setAdapter(leaderboardAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so entries and leaderboardAdapter exist by the time the
        // response arrives.
        JSONObject jsonObject1 = AppUtils.baseParams(context);
        try {
            // The token saved at sign-in authorizes the request; the concatenation always hands
            // put a String.
            jsonObject1.put("api_token", "" + prefs.getPref(context, "user_token"));
            // Selects the monthly ranking from the shared leaderboard endpoint.
            jsonObject1.put("filter", "monthly");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int socketTimeOut = 2500;
        // A 2500 ms timeout and one retry with backoff 1.0, so the retry also waits 2500 ms and an
        // unresponsive server fails after about 5 s.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeOut, 1, 1.0f);

        Request jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                AppConstants.BASE_URL + "api/users/leaderboard", jsonObject1,
                new LeaderResponseListener(this),
                new MonthlyErrorListener(this));
        jsonObjReq.setRetryPolicy(retryPolicy);
        // Queued on the app-wide request queue; Volley delivers the callbacks on the main thread.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Clears the list first, so repeated fetches from onResume do not stack duplicate rows. Null
     * fields become "".
     */
    public static void loadLeaderboard(MonthlyLeaderboardFragment fragment, JSONArray array) {
        fragment.entries.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject jsonObject = array.getJSONObject(i);
                // isNull is true for both a missing key and JSON null, so either becomes an empty
                // string.
                String userName = jsonObject.isNull("userName") ? "" : jsonObject.getString("userName");
                String userUniqueName = jsonObject.isNull("userUniqueName") ? "" : jsonObject.getString("userUniqueName");
                String rank = jsonObject.isNull("rank") ? "" : jsonObject.getString("rank");
                String image = jsonObject.isNull("userProfileUrl") ? "" : jsonObject.getString("userProfileUrl");
                String amount = jsonObject.isNull("userWalletAmount") ? "" : jsonObject.getString("userWalletAmount");

                // OrderRecord takes the image before the rank, unlike the read order above.
                fragment.selectedEntry = new OrderRecord(userName, userUniqueName, image, rank, amount);
                fragment.entries.add(fragment.selectedEntry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Notifies the adapter once, even when the array is empty.
        fragment.leaderboardAdapter.notifyDataSetChanged();
    }
}
