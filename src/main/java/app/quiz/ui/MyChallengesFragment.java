/*
 * Shows the challenges returned for the stored user token as a vertical list that reloads from the
 * server each time the fragment resumes. onCreateView builds the RecyclerView and hands the
 * challenges list to a ContestAdapter. onResume posts the token to the listAll endpoint, with
 * response and error listener objects that each receive this fragment. parseChallenges turns a
 * JSON array into PaymentRecord rows inside that same list and then tells the adapter to redraw,
 * so it depends on onCreateView having run first. The fragment also registers itself as the
 * adapter's ContestListener.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.model2.PaymentRecord;
import app.quiz.adapter.ContestAdapter;
import app.util.PrefsHelper;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyChallengesFragment extends Fragment implements ContestAdapter.ContestListener {
    public RecyclerView recyclerView;
    public ContestAdapter adapter;
    /**
     * Same list instance the adapter was given in onCreateView; it is changed in place rather than
     * replaced, so the adapter sees every change.
     */
    public ArrayList<PaymentRecord> challenges;
    /**
     * Holds the record built for the last array element that parsed; an empty array leaves the
     * earlier value in place.
     */
    public PaymentRecord lastChallenge;
    public Context context;
    public Intent launchIntent;
    public View rootView;

    public PrefsHelper prefs = PrefsHelper.instance;


    /**
     * Static and takes the fragment as a parameter, so a callback holding the fragment can fill
     * it. It uses the list and adapter created in onCreateView; if called before that, those
     * fields are still null.
     */
    public static void parseChallenges(MyChallengesFragment myChallengesFragment, JSONArray array) {
        // Clearing first makes each response replace the list instead of appending to it, so
        // resuming twice does not duplicate rows.
        myChallengesFragment.challenges.clear();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject challenge = array.getJSONObject(i);
                String contestLevel = "";
                // Each key falls back to an empty string when it is absent or JSON null, so a
                // partial record still produces a row.
                if (!challenge.isNull("contestLevel")) {
                    contestLevel = challenge.getString("contestLevel");
                }
                String contestName = "";
                if (!challenge.isNull("contestName")) {
                    contestName = challenge.getString("contestName");
                }
                String contestFees = "";
                if (!challenge.isNull("contestFees")) {
                    contestFees = challenge.getString("contestFees");
                }
                String contestWinningFees = "";
                if (!challenge.isNull("contestWinningFees")) {
                    contestWinningFees = challenge.getString("contestWinningFees");
                }
                String contestTime = "";
                if (!challenge.isNull("contestStartTime")) {
                    contestTime = challenge.getString("contestStartTime");
                }
                String contestDate = "";
                if (!challenge.isNull("contestStartDate")) {
                    contestDate = challenge.getString("contestStartDate");
                }
                String contestEndDate = "";
                if (!challenge.isNull("contestEndDateTime")) {
                    contestEndDate = challenge.getString("contestEndDateTime");
                }
                String contestMaxParticipant = "";
                if (!challenge.isNull("contestMaxParticipants")) {
                    contestMaxParticipant = challenge.getString("contestMaxParticipants");
                }
                String contestMaxQuestion = "";
                if (!challenge.isNull("contestMaxQuestions")) {
                    contestMaxQuestion = challenge.getString("contestMaxQuestions");
                }

                String contestId = "";
                if (!challenge.isNull("contestId")) {
                    contestId = challenge.getString("contestId");
                }
                String categoryIcon = "";
                if (!challenge.isNull("categoryIcon")) {
                    categoryIcon = challenge.getString("categoryIcon");
                }
                String contestCode = "";
                if (!challenge.isNull("contestCode")) {
                    contestCode = challenge.getString("contestCode");
                }
                // Arguments follow the constructor's order, not the order they were read: max
                // participants comes third, before the winning fees.
                myChallengesFragment.lastChallenge = new PaymentRecord(contestName, contestFees, contestMaxParticipant, contestWinningFees, contestTime, contestDate, contestId, categoryIcon, contestCode);

                myChallengesFragment.challenges.add(myChallengesFragment.lastChallenge);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // One notify after the loop redraws everything at once, including an empty list when the
        // array had no elements.
        myChallengesFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_challenge, container, false);

        context = getContext();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mychallengeRecycler);
        // Created fresh on each view creation and shared by reference with the adapter built on
        // the next line.
        challenges = new ArrayList<>();
        adapter = new ContestAdapter(getContext(), challenges);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        AppUtils.setupRecycler(recyclerView);

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
            DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        // Row events from the adapter come back to this fragment through the ContestListener
        // interface.
        adapter.listener = this;

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this screen fetches the list again.
        String url_loader = AppConstants.BASE_URL + "api/challenge/listAll";

        JSONObject jsonObject = new JSONObject();
        try {
            // The token is read from preferences at request time, using the context captured in
            // onCreateView.
            jsonObject.put("api_token", "" + prefs.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url_loader, jsonObject,
            new ChallengeResponseListener(this),
            new LoaderDismissErrorListener(this));
        // Allows 10 seconds per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide request queue; the reply arrives later on the listeners, not in
        // this method.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);
    }


}
