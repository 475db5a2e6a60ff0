/*
 * Shows the user's stat labels and a list of their quizzes. onCreateView fills the label texts
 * from PrefsHelper keys and attaches a UserStatAdapter backed by the contests list. It then posts
 * the user token with an index and a limit to the myquiz endpoint. The static parseContests turns
 * each JSON entry into a WalletRecord with a text for when the quiz goes live, appends it to that
 * same list and refreshes the adapter once at the end. The list and the adapter must exist before
 * parseContests runs, and onCreateView creates both before it queues the request.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.model2.WalletRecord;
import app.quiz.adapter.UserStatAdapter;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the adapter's listener in onCreateView.
 */
public class UpcomingQuizFragment extends Fragment implements UserStatAdapter.UserStatListener {

    public Context context;
    public View rootView;
    public RecyclerView recyclerView;
    public ImageView noDataPrizeImage;
    /**
     * Working values that parseContests reuses for each entry; after a parse they hold the last
     * entry's values.
     */
    public String resultText;
    public String playingId;
    public UserStatAdapter contestAdapter;
    /**
     * Backing list handed to the adapter; parseContests appends to it, and the adapter shows new
     * entries only after notifyDataSetChanged.
     */
    public ArrayList<WalletRecord> contests;
    public WalletRecord contest;
    public Intent intent;

    public TextView coinsText,balanceText,matchWinText,matchPlayedText,accuracyText,rankText;

    public TextView accuracyLabel,globalRankLabel,matchPlayedLabel,availableCoinsLabel,
            availableBalanceLabel,levelLabel,recentMatchesLabel;

    public PrefsHelper localizer = PrefsHelper.instance;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        
         rootView = inflater.inflate(R.layout.upcoming_fragment, container, false);
        context = getActivity();
        recyclerView = rootView.findViewById(R.id.upcoming_recyeler_view);
        noDataPrizeImage = rootView.findViewById(R.id.no_data_found_prize);

        coinsText =rootView.findViewById(R.id.mycoin);
        balanceText = rootView.findViewById(R.id.mybalance);
        matchWinText = rootView.findViewById(R.id.matchwin);
        matchPlayedText = rootView.findViewById(R.id.matchplayed);
        accuracyText = rootView.findViewById(R.id.myaccuracy);
        rankText = rootView.findViewById(R.id.myrank);

        accuracyLabel = rootView.findViewById(R.id.accuracy_txt);
        globalRankLabel = rootView.findViewById(R.id.global_rank_txt);
        matchPlayedLabel = rootView.findViewById(R.id.match_played_txt);
        availableCoinsLabel = rootView.findViewById(R.id.avail_coins_txt);
        availableBalanceLabel = rootView.findViewById(R.id.avail_money_txt);

        levelLabel = rootView.findViewById(R.id.level_txt);
        recentMatchesLabel = rootView.findViewById(R.id.recent_matches_txt);

        // Label texts come from stored preferences looked up by key, not from string resources.
        accuracyLabel.setText(localizer.getPref(context,"accuracy"));
        globalRankLabel.setText(localizer.getPref(context,"global_rank"));
        matchPlayedLabel.setText(localizer.getPref(context,"matches_played"));
        availableCoinsLabel.setText(localizer.getPref(context,"available_coins"));
        availableBalanceLabel.setText(localizer.getPref(context,"available_balance"));

        levelLabel.setText(localizer.getPref(context,"level"));
        recentMatchesLabel.setText(localizer.getPref(context,"recent_matches"));

        String oldstr = getResources().getString(R.string.quiz_desc1);
        SpannableString n = new SpannableString(oldstr);
        n.setSpan(new UnderlineSpan(),0,n.length(),0);

        // Created before the request below is queued, so the list and adapter exist whenever
        // parseContests is given this fragment.
        contests = new ArrayList<>();
        contestAdapter = new UserStatAdapter(getContext(),contests);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        AppUtils.setupRecycler(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        AppUtils.setupRecycler(recyclerView);
        recyclerView.setAdapter(contestAdapter);
        contestAdapter.listener = this;

        // Request the user's quizzes; the response listener fills the recycler view
        JSONObject params = AppUtils.baseParams(context);
        try {
            // If getPref returns null, the concatenation sends the text null instead of leaving
            // the field out.
            params.put("api_token",""+localizer.getPref(context,"user_token"));
            // Index and limit are sent as strings, asking for entries from index 0 with a limit of
            // 20.
            params.put("index","0");
            params.put("limit","20");
        } catch ( JSONException e) {
            e.printStackTrace();
        }
        Request contestRequest = new JsonObjectRequest(Request.Method.POST,AppConstants.BASE_URL + "api/contest/myquiz",
                params,new UpcomingResponseListener(this),new UpcomingErrorListener(this) );
        // 2.5-second timeout with one retry; the backoff multiplier of 1.0 makes the retry's
        // timeout 5 seconds.
        contestRequest.setRetryPolicy(new DefaultRetryPolicy(2500,1,1.0f));
        MyApplication.getInstance().addToRequestQueue(contestRequest);

        return rootView;
    }

    /**
     * Static, and works on the given fragment's fields. Each array element is parsed on its own,
     * and a JSONException skips only that element while the loop goes on. Entries are appended to
     * the existing list, so a second call with the same array adds them again.
     */
    public static void parseContests(UpcomingQuizFragment fragment, JSONArray jsonArray) {
        for(int i=0;i<jsonArray.length();i++) {
            try{
               JSONObject jsonObject =  jsonArray.getJSONObject(i);

               String contestName ="";
               String contestFees = "";
               String contestWinningFees = "";
               String playingDateTime = "";
               String playingDate = "";
               String playingTimeTaken = "";
               // Reset for each element, so a missing playingId gives an empty string rather than
               // the previous entry's id.
               fragment.playingId = "";
               String playingContest = "";
               String isResultLive = "";
               String resultLiveTiming = "";
               String mode = "";
               String feel = "";

                // isNull is true both for an absent key and for a JSON null, so every field falls
                // back to an empty string; getString turns numbers and booleans into text.
                if (!jsonObject.isNull("contestName")) {
                    contestName = jsonObject.getString("contestName");
                }

                if (!jsonObject.isNull("contestFees")) {
                    contestFees = jsonObject.getString("contestFees");
                }

                if (!jsonObject.isNull("contestWinningFees")) {
                    contestWinningFees = jsonObject.getString("contestWinningFees");
                }

                if (!jsonObject.isNull("playingDateTime")) {
                    playingDateTime = jsonObject.getString("playingDateTime");
                }

                // playingDate is read from the same playingDateTime key, so both constructor
                // arguments carry the same value.
                if (!jsonObject.isNull("playingDateTime")) {
                    playingDate = jsonObject.getString("playingDateTime");
                }

                if (!jsonObject.isNull("playingTimeTaken")) {
                    playingTimeTaken = jsonObject.getString("playingTimeTaken");
                }

                if (!jsonObject.isNull("playingId")) {
                    fragment.playingId = jsonObject.getString("playingId");
                }

                if (!jsonObject.isNull("playingContest")) {
                    playingContest = jsonObject.getString("playingContest");
                }

                // Compared below as a string, so a JSON boolean true also matches once getString
                // has turned it into text.
                if (!jsonObject.isNull("isresultLive")) {
                    isResultLive = jsonObject.getString("isresultLive");
                }

                if (!jsonObject.isNull("resultLiveTiming")) {
                    resultLiveTiming = jsonObject.getString("resultLiveTiming");
                }

                if (!jsonObject.isNull("mode")) {
                    mode = jsonObject.getString("mode");
                }

                if (!jsonObject.isNull("feel")) {
                    feel = jsonObject.getString("feel");
                }

               // Example: isresultLive "false" and playingDateTime "X" give "Quiz Live at X"; a
               // missing playingDateTime gives "Quiz Live at " with nothing after it.
               if (isResultLive.equals("true")) {
                   fragment.resultText = "Quiz Live";
               } else {
                   fragment.resultText = "Quiz Live at " + playingDateTime;
               }

                // mode "1" overrides the timing and shows "Quiz Live" whatever isresultLive says.
                if (mode.equals("1")) {
                    fragment.resultText = "Quiz Live";
                }

               // fragment.contest keeps only the latest record, while the list keeps all of them.
               fragment.contest = new WalletRecord(contestName,contestFees,contestWinningFees,playingDateTime,playingDate,playingTimeTaken,fragment.resultText,
                       fragment.playingId,isResultLive,mode,playingContest,feel);
               fragment.contests.add(fragment.contest);

          } catch (JSONException e) {
              e.printStackTrace();
          }
        }
        // Notify the adapter that its data set changed
        fragment.contestAdapter.notifyDataSetChanged();
    }
}
