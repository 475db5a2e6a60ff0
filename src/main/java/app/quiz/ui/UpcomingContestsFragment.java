/*
 * Lists all contests in a vertical RecyclerView and routes a tap either to playing the contest or
 * to its results. onCreateView builds the view, creates an empty contests list with a
 * LiveContestAdapter over that same list, and registers this fragment as the adapter's participate
 * listener. Every onResume posts the user token to api/contest/listAll, with
 * LiveListResponseListener and LiveListErrorListener as callbacks. parseContests rebuilds the
 * shared list from a JSON array and notifies the adapter. selectedContest is shared state, written
 * both while parsing and when a row is tapped.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.NetworkUtils;
import app.quiz.adapter.LiveContestAdapter;
import app.model2.ContestItem;
import app.util.PrefsHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.Container_Activity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingContestsFragment extends Fragment implements LiveContestAdapter.ParticipateListener {
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    public ArrayList<ContestItem> contests;
    public Context context;
    public FirebaseAnalytics firebaseAnalytics;
    public ImageView prizeImage;
    public RecyclerView recyclerView;
    public LiveContestAdapter adapter;
    public View rootView;
    public ContestItem selectedContest;
    public PrefsHelper prefs = PrefsHelper.instance;

    /**
     * Rebuilds contests from the array in order and replaces all earlier entries, so an empty
     * array leaves an empty list. Each null or missing text field becomes an empty string. An
     * element that fails to parse is skipped and the loop goes on, so one bad entry does not drop
     * the rest. This must run after onCreateView, because contests and adapter are created there.
     */
    public static void parseContests(UpcomingContestsFragment fragment, JSONArray array) {
        fragment.contests.clear();

        for(int index = 0; index < array.length(); ++index) {
            try {
                JSONObject item = array.getJSONObject(index);
                if (!item.isNull("contestLevel")) {
                    item.getString("contestLevel");
                }

                String name;
                if (item.isNull("contestName")) {
                    name = "";
                } else {
                    name = item.getString("contestName");
                }

                String fees;
                if (item.isNull("contestFees")) {
                    fees = "";
                } else {
                    fees = item.getString("contestFees");
                }

                String winningFees;
                if (item.isNull("contestWinningFees")) {
                    winningFees = "";
                } else {
                    winningFees = item.getString("contestWinningFees");
                }

                String startTime;
                if (item.isNull("contestStartTime")) {
                    startTime = "";
                } else {
                    startTime = item.getString("contestStartTime");
                }

                String startDate;
                if (item.isNull("contestStartDate")) {
                    startDate = "";
                } else {
                    startDate = item.getString("contestStartDate");
                }

                String endTime;
                if (item.isNull("contestEndTime")) {
                    endTime = "";
                } else {
                    endTime = item.getString("contestEndTime");
                }

                String maxParticipants;
                if (item.isNull("contestMaxParticipants")) {
                    maxParticipants = "";
                } else {
                    maxParticipants = item.getString("contestMaxParticipants");
                }

                String categoryIcon;
                if (item.isNull("categoryIcon")) {
                    categoryIcon = "";
                } else {
                    categoryIcon = item.getString("categoryIcon");
                }

                String contestId;
                if (item.isNull("contestId")) {
                    contestId = "";
                } else {
                    contestId = item.getString("contestId");
                }

                String categoryColor;
                if (item.isNull("categoryColor")) {
                    categoryColor = "";
                } else {
                    categoryColor = item.getString("categoryColor");
                }

                // A missing flag counts as already played.
                Object played;
                if (item.isNull("isContestPlayed")) {
                    played = true;
                } else {
                    played = item.getBoolean("isContestPlayed");
                }

                // The constructor order differs from the parsing order: maxParticipants comes
                // before winningFees, and contestId and categoryColor come before categoryIcon and
                // endTime.
                ContestItem contest = new ContestItem(name, fees, maxParticipants, winningFees, startTime, startDate, contestId, categoryColor, categoryIcon, endTime, (Boolean)played);
                // After the loop, selectedContest holds the last parsed entry. onParticipateClick
                // overwrites it with the tapped row before using it.
                fragment.selectedContest = contest;
                fragment.contests.add(contest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A single notification after the loop redraws the whole list, which covers both the clear
        // and the additions.
        fragment.adapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.quiz_schedule_fragment, container, false);
        this.rootView = view;
        // context is the host activity and is used for network checks, toasts, preferences and
        // analytics, while the adapter is given getContext().
        this.context = this.getActivity();
        this.recyclerView = (RecyclerView)this.rootView.findViewById(R.id.upcoming_quiz_recycler_view);
        this.prizeImage = (ImageView)this.rootView.findViewById(R.id.no_data_found_prize);
        this.contests = new ArrayList<>();
        Context adapterContext = this.getContext();
        ArrayList<ContestItem> items = this.contests;
        this.adapter = new LiveContestAdapter(adapterContext, items);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AppUtils.setupRecycler(this.recyclerView);
        this.recyclerView.setAdapter(this.adapter);
        // Registering this fragment routes participate taps from the adapter to
        // onParticipateClick.
        this.adapter.listener = this;
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
        // Logs a select_content analytics event with mega_quiz parameters each time the view is
        // created.
        Bundle analyticsParams = AppUtils.createBundle("mega_quiz", "mega_quiz");
        this.firebaseAnalytics.logEvent("select_content", analyticsParams);
        return this.rootView;
    }

    /**
     * Offline, this only shows a toast. Online, an unplayed contest opens Container_Activity with
     * its id and name so it can be played. A played contest, including one whose flag was missing,
     * opens MegaResultActivity with only its id. position must be a valid index into contests.
     */
    @Override
    public void onParticipateClick(int position) {
        Boolean online = NetworkUtils.isNetworkAvailable(this.context);
        Intent intent;
        if (online) {
            this.selectedContest = this.contests.get(position);
            if (!this.selectedContest.played) {
                intent = new Intent(this.getActivity(), Container_Activity.class);
                intent.putExtra("id", "" + this.selectedContest.id);
                intent.putExtra("name", "" + this.selectedContest.name);
            } else {
                intent = new Intent(this.context, MegaResultActivity.class);
                intent.putExtra("id", this.selectedContest.id);
            }

            startActivity(intent);
        } else {
            Toast.makeText(this.context, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, so coming back from a contest or a results screen
        // refreshes the list and the played flags.
        JSONObject params = new JSONObject();

        try {
            StringBuilder token = new StringBuilder();
            token.append("");
            token.append(this.prefs.getPref(this.context, "user_token"));
            params.put("api_token", token.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/contest/listAll", params, new LiveListResponseListener(this), new LiveListErrorListener(this));
        // Each attempt has a 10-second timeout, and one retry is allowed.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        MyApplication.getInstance().addToRequestQueue(request);
    }
}
