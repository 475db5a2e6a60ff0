/*
 * Shows the participants of the user's last contest result in a list. onCreateView sets up the
 * RecyclerView with an adapter over the items list. It then posts a contestresult request with the
 * user's token and an empty contest field. ContestQualifiedListener handles the reply and
 * LastGameErrorListener handles failures. parseEntries turns a JSON array of participants into
 * ProfileRecord rows appended to that same list.
 */
package app.quiz.ui;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ProfileRecord;
import app.quiz.adapter.LastGameAdapter;
import app.util.PrefsHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import androidx.recyclerview.widget.DividerItemDecoration;

public class LastGameFragment extends Fragment {
    public Context context;
    public PrefsHelper tokenStore = PrefsHelper.instance;
    public View rootView;
    /**
     * Backing list of the adapter, created in onCreateView, which must run before parseEntries.
     * Rows added to it appear after notifyDataSetChanged.
     */
    public ArrayList<ProfileRecord> items;
    public LastGameAdapter adapter;
    /**
     * Holds only the row most recently added by parseEntries.
     */
    public ProfileRecord selectedItem;
    public RecyclerView recyclerView;


    /**
     * Appends one row per array entry and never clears earlier rows, so two calls show both sets.
     * An entry that fails to parse is skipped and the loop continues. The adapter is notified
     * once, after all entries.
     */
    public static void parseEntries(LastGameFragment fragment, JSONArray participants) {
        for (int i = 0; i < participants.length(); i++) {
            try {
                JSONObject participant = participants.getJSONObject(i);
                String str = "";
                // isNull is true for a missing key as well as JSON null, so absent fields become
                // empty strings.
                String userName = participant.isNull("userName") ? str : participant.getString("userName");
                String imageUrl = participant.isNull("userProfileUrl") ? str : participant.getString("userProfileUrl");
                // A missing rank falls back to the 1-based position: the entry at index 2 gets
                // rank "3".
                String rank = participant.isNull("rank") ? str + (i + 1) : participant.getString("rank");
                String game = "1";
                // A non-empty profile name becomes BASE_URL + "uploads/profile/" + name; an empty
                // one uses a fixed fallback image address.
                String finalImgUrl = !imageUrl.equals(str)
                        ? AppConstants.BASE_URL + "uploads/profile/" + imageUrl
                        : "https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg";
                fragment.selectedItem = new ProfileRecord(userName, rank, game, finalImgUrl, str);
                fragment.items.add(fragment.selectedItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.last_game_fragment, container, false);
        context = getContext();
        recyclerView = rootView.findViewById(R.id.last_game_recycler_view);
        items = new ArrayList<>();
        adapter = new LastGameAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AppUtils.setupRecycler(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        JSONObject obj = AppUtils.baseParams(context);
        try {
            String token = "" + tokenStore.getPref(context, "user_token");
            obj.put("api_token", token);
            String type = "";
            obj.put("contest", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Method 1 is Volley's POST. The 2500 ms timeout allows one retry, which Volley runs with
        // a doubled 5000 ms timeout.
        Request requestObj = new JsonObjectRequest
                (1, AppConstants.BASE_URL + "api/contestresult", obj,
                        new ContestQualifiedListener(this),
                        new LastGameErrorListener(this));
        requestObj.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(requestObj);

        return rootView;
    }
}
