/*
 * Shows the details of one contest, the one in AppConstants.contestId, and lets the user join it
 * or start playing. While the fragment is resumed, a handler repeats fetchContestInfo, whose
 * response feeds applyContests. applyContests fills the views and sets the participateQuiz text
 * and tag, and onClick later reads that tag to send a join or a start request. loadQuestions and
 * showQuestions rebuild the shared AppState.items and put QuizFragment in the container. A
 * rewarded video ad is loaded with each new view and can be shown from the add-coin dialog, and
 * submitSpin posts spin results.
 */
package app.quiz.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PrizeListingActivity;
import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

import app.model2.Question;
import app.cache.AppState;
import app.util.AppConstants;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.util.AppUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import c.b.c.w.JsonObjectRequest;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.util.NetworkUtils;

public class ContestFragment extends Fragment implements View.OnClickListener {

    /**
     * Zero. It is the start index of every JSON loop here and the starting value of
     * joinDialogCount.
     */
    public static final int initialCount = 0;
    public TextView participateQuiz;
    public Intent intent;
    /**
     * Set by the last contest info response, or to the requested id. It is sent as playingId when
     * starting play and stored as "play_id" by showQuestions.
     */
    public String playingId;
    /**
     * Created once per view in onCreateView. showQuestions places this same instance in the
     * container.
     */
    public Fragment quizFragment;
    public FragmentManager fragmentManager;
    public Context context;
    public Question question;
    /**
     * Shared helper from PrefsHelper.instance. Label and button text is read from it by key, and
     * so are the user token and user id sent in requests.
     */
    public PrefsHelper prefs = PrefsHelper.instance;
    public ImageView backButton;
    public View rootView;
    /**
     * Counts the join dialogs shown. applyContests opens the dialog only while this is below 1, so
     * it appears once per fragment instance even though the refresh runs again and again.
     */
    public int joinDialogCount = initialCount;
    public TextView quizNameText, winningAmountText, maxQuestionText, entryFeeText, prizeListText, availableSlotText, totalJoinedText;
    public ImageView contestImage;
    public TextView ruleText;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Overwritten for each element applyContests reads. "1" selects the coin display, and any
     * other value selects the money display.
     */
    public String contestMode;
    public TextView totalSlotLabel, joinedLabel, joiningFeesLabel, viewRulesLabel, ruleOneLabel, quizInfoLabel;

    /**
     * A new Handler is assigned on every onResume, and onPause uses it to cancel the loop.
     */
    public Handler handler;
    public FragmentTransaction transaction;

    // Refreshes the contest info periodically while the fragment is resumed
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Locks on the fragment while the request is built and queued. The response arrives
            // later through Volley, outside this lock.
            synchronized (ContestFragment.this) {
                fetchContestInfo("");
            }
            // The task reposts itself, so one post keeps it running every 200000 ms (200 s, about
            // 3 min 20 s) until onPause removes the callbacks.
            handler.postDelayed(refreshTask, 200000);
        }
    };


    /**
     * The response goes to CategoryResponseListener. The contest is identified by
     * AppConstants.contestId, as in every other contest request here.
     */
    public static void loadQuestions(ContestFragment contestFragment) {
        // Starts from AppUtils.baseParams, while submitSpin and fetchContestInfo start from an
        // empty JSONObject.
        JSONObject params = AppUtils.baseParams(contestFragment.context);
        try {
            params.put("api_token", "" + contestFragment.prefs.getPref(contestFragment.context, "user_token"));
            params.put("contest", "" + AppConstants.contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/contest/questions",
                params,
                new CategoryResponseListener(contestFragment),
                new QuestionsErrorListener(contestFragment)
        );
        // Volley's DefaultRetryPolicy: a 2500 ms timeout and one retry with multiplier 1.0. The
        // retry waits 2500 + 2500 × 1.0 = 5000 ms before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Fills the views from each element of data. Every element writes the same views, so with
     * several elements the last one read is what stays on screen. started and playing set the
     * button state for challenge and plain contests, and requestedId sets it for category
     * contests. An element that fails to parse is printed and skipped, and the loop goes on.
     */
    public static void applyContests(ContestFragment contestFragment, JSONArray data, String started, String playing, String requestedId) {
        for (int i = initialCount; i < data.length(); i++) {
            try {
                JSONObject obj = data.getJSONObject(i);
                // isNull is true for a missing key or a JSON null, so absent fields become ""
                // instead of throwing.
                String cname = (obj.isNull("contestName")) ? "" : obj.getString("contestName");
                String cfees = (obj.isNull("contestFees")) ? "" : obj.getString("contestFees");
                String cwfees = (obj.isNull("contestWinningFees")) ? "" : obj.getString("contestWinningFees");
                String cstartdate = (obj.isNull("contestStartDate")) ? "" : obj.getString("contestStartDate");
                String cstarttime = (obj.isNull("contestStartTime")) ? "" : obj.getString("contestStartTime");
                String cmaxquestions = (obj.isNull("contestMaxQuestions")) ? "" : obj.getString("contestMaxQuestions");
                // Kept on the fragment, not in a local, so the mode of the last element is still
                // there after the loop.
                contestFragment.contestMode = (obj.isNull("contestMode")) ? "" : obj.getString("contestMode");
                String cFeel = (obj.isNull("contestFeel")) ? "" : obj.getString("contestFeel");

                String totaljoined = (obj.isNull("totalJoined")) ? "" : obj.getString("totalJoined");
                String totalslot = (obj.isNull("slotAvailable")) ? "" : obj.getString("slotAvailable");
                String cImage = (obj.isNull("contestImage")) ? "" : obj.getString("contestImage");

                Glide.with(contestFragment.context)
                        .load(cImage)
                        .into(contestFragment.contestImage);

                contestFragment.maxQuestionText.setText(cmaxquestions + " " + contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_quiz_rule_2"));
                // The title comes from AppConstants.contestName, not from the contestName field
                // read above. cname is used only by the join dialog.
                contestFragment.quizNameText.setText(AppConstants.contestName);
                contestFragment.availableSlotText.setText(totalslot);
                contestFragment.totalJoinedText.setText(totaljoined);

                // Mode "1" hides the prize list and uses coin icons and the free-play rule. Any
                // other value, "" included, shows the prize list and uses money icons and rule 3.
                if (contestFragment.contestMode.equals("1")) {
                    contestFragment.prizeListText.setVisibility(View.GONE);
                    contestFragment.winningAmountText.setText("coins");
                    contestFragment.winningAmountText.setText(cwfees);
                    contestFragment.winningAmountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_new_50, 0, 0, 0);
                    contestFragment.entryFeeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_28, 0, 0, 0);
                    contestFragment.entryFeeText.setText(cfees);
                    contestFragment.ruleText.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_quiz_rule_free"));

                } else {
                    contestFragment.prizeListText.setVisibility(View.VISIBLE);
                    contestFragment.winningAmountText.setText(cwfees);
                    contestFragment.winningAmountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.money_new_50, 0, 0, 0);
                    contestFragment.entryFeeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.money_28, 0, 0, 0);
                    contestFragment.entryFeeText.setText(cfees);
                    contestFragment.ruleText.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_quiz_rule_3"));
                }


                // The text comes from prefs for display. The tag is a fixed English string because
                // onClick compares the tag, not the text.
                if (cFeel.equals("category")) {
                    AppState.contestType = "category";
                    // A non-empty requestedId, the argument given to fetchContestInfo, gives Play
                    // Quiz without checking started. refreshTask passes "", so on that path a
                    // category contest shows Join Quiz.
                    if (requestedId.equals("")) {
                        contestFragment.participateQuiz.setTag("Join Quiz");
                        contestFragment.participateQuiz.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_join_quiz"));
                    } else {
                        contestFragment.participateQuiz.setTag("Play Quiz");
                        contestFragment.participateQuiz.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_play_quiz"));
                    }
                } else if (cFeel.equals("challenge")) {
                    // Sets rule 3 even when the mode branch above set the free rule, so challenge
                    // entries show rule 3 in every mode.
                    contestFragment.ruleText.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_quiz_rule_3"));
                    AppState.contestType = "challenge";
                    // An empty playing value, whether sent as "" or missing or null, gives Join
                    // Quiz. Otherwise started chooses between play and the waiting state.
                    if (playing.equals("")) {
                        contestFragment.participateQuiz.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_join_quiz"));
                        contestFragment.participateQuiz.setTag("Join Quiz");
                    } else {
                        // started must be exactly the string "true". Any other value, "" included,
                        // shows the start time instead.
                        if (started.equals("true")) {
                            contestFragment.participateQuiz.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_play_quiz"));
                            contestFragment.participateQuiz.setTag("Play Quiz");
                        } else {
                            // cstarttime is shown as the server sent it. A missing time leaves
                            // "Quiz Live at " with nothing after it.
                            contestFragment.participateQuiz.setText("Quiz Live at " + cstarttime);
                            contestFragment.participateQuiz.setTag("Quiz Live at " + cstarttime);
                            // Without this check, the 200 s refresh would reopen the dialog on
                            // every response until the contest starts.
                            if (contestFragment.joinDialogCount < 1) {
                                contestFragment.showJoinDialog(cstarttime, cstartdate, cname);
                                contestFragment.joinDialogCount++;
                            }
                        }
                    }
                } else {
                    // Any cFeel other than "category" or "challenge", "" included, comes here.
                    // This branch follows the challenge logic, except that it keeps the rule text
                    // the mode branch set.
                    AppState.contestType = "contest";
                    if (playing.equals("")) {
                        contestFragment.participateQuiz.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_join_quiz"));
                        contestFragment.participateQuiz.setTag("Join Quiz");
                    } else {
                        if (started.equals("true")) {
                            contestFragment.participateQuiz.setText(contestFragment.prefs.getPref(contestFragment.context, "QUIZ_FRAGMENT_play_quiz"));
                            contestFragment.participateQuiz.setTag("Play Quiz");
                        } else {
                            contestFragment.participateQuiz.setText("Quiz Live at " + cstarttime);
                            contestFragment.participateQuiz.setTag("Quiz Live at " + cstarttime);
                            if (contestFragment.joinDialogCount < 1) {
                                contestFragment.showJoinDialog(cstarttime, cstartdate, cname);
                                contestFragment.joinDialogCount++;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Only printed. The remaining elements are still applied.
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores the current playingId as "play_id", rebuilds AppState.items from scratch, then
     * puts quizFragment in the container.
     */
    public static void showQuestions(ContestFragment contestFragment, JSONArray data) {
        contestFragment.prefs.setPref(contestFragment.context, "play_id", contestFragment.playingId);
        // Clearing before the loop keeps questions from an earlier load out of this one. count is
        // reset to 0 along with it.
        AppState.items.clear();
        AppState.count = 0;
        for (int i = initialCount; i < data.length(); i++) {
            try {
                JSONObject dataObj = data.getJSONObject(i);
                // Null or missing fields become "", so every Question gets all nine strings even
                // if the server leaves some out.
                String questionId = (dataObj.isNull("questionId")) ? "" : dataObj.getString("questionId");
                String questionTitle = (dataObj.isNull("questionTitle")) ? "" : dataObj.getString("questionTitle");
                String questionAnswer1 = (dataObj.isNull("questionAnswer1")) ? "" : dataObj.getString("questionAnswer1");
                String questionAnswer2 = (dataObj.isNull("questionAnswer2")) ? "" : dataObj.getString("questionAnswer2");
                String questionAnswer3 = (dataObj.isNull("questionAnswer3")) ? "" : dataObj.getString("questionAnswer3");
                String questionAnswer4 = (dataObj.isNull("questionAnswer4")) ? "" : dataObj.getString("questionAnswer4");
                String questionCorrectAnswer = (dataObj.isNull("questionCorrectAnswer")) ? "" : dataObj.getString("questionCorrectAnswer");
                String questionDuration = (dataObj.isNull("questionDuration")) ? "" : dataObj.getString("questionDuration");
                String questionAttachment = (dataObj.isNull("questionAttachment")) ? "" : dataObj.getString("questionAttachment");
                // The field keeps only the last question built. The list holds them all, in the
                // server's order.
                contestFragment.question = (new Question(questionId, questionTitle, questionAnswer1, questionAnswer2, questionAnswer3, questionAnswer4, questionCorrectAnswer, questionDuration, questionAttachment));
                AppState.items.add(contestFragment.question);
            } catch (JSONException e) {
                // A bad element is skipped, so AppState.items can end up shorter than data. An
                // empty array still leads to the quiz fragment being shown, with no questions.
                e.printStackTrace();
            }
        }

        // The replace uses the tag "QuizFragment", so findFragmentByTag can locate it. commit
        // schedules the change rather than applying it at once.
        FragmentTransaction transaction = contestFragment.fragmentManager.beginTransaction();
        transaction.replace(R.id.blank_fragment_container, contestFragment.quizFragment, "QuizFragment");
        transaction.commit();

    }

    /**
     * Builds a fresh body holding only the token, type and value. value is also handed to
     * BalanceUpdateListener for the success path.
     */
    public final void submitSpin(String value, String type) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_token", "" + prefs.getPref(context, "user_token"));
            params.put("type", "" + type);
            // Concatenating with "" turns a null type or value into the text "null" instead of
            // throwing.
            params.put("value", "" + value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/spin",
                params,
                new BalanceUpdateListener(this, value),
                new SilentErrorListener(this)
        );
        // A longer timeout than the other requests here: 10000 ms, then one retry at 10000 + 10000
        // × 1.0 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    public Dialog addCoinDialog;
    public NeumorphCardView watchCard, referCard;
    public RewardedVideoAd rewardedVideoAd;

    /**
     * Each call builds a new dialog and overwrites addCoinDialog and both card fields, so only the
     * latest dialog can be reached through them.
     */
    public void showAddCoinDialog() {
        addCoinDialog = new Dialog(context);
        addCoinDialog.setContentView(R.layout.dailog_add_coin);
        addCoinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        watchCard = (NeumorphCardView) addCoinDialog.findViewById(R.id.watch_card);
        referCard = (NeumorphCardView) addCoinDialog.findViewById(R.id.refer_card);
        TextView simpleTextView = (TextView) addCoinDialog.findViewById(R.id.watch_ad);

        watchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad has not finished loading, the tap does nothing. No reload is started
                // here.
                if (rewardedVideoAd.isAdLoaded()) {
                    rewardedVideoAd.show();
                }
            }
        });

        referCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed before the new activity starts.
                intent = new Intent(context, ReferandEarnActivity.class);
                startActivity(intent);

            }
        });

        addCoinDialog.show();
    }

    /**
     * Releases the ad before super.onDestroy(). Clearing the field and the null check make a
     * second call do nothing.
     */
    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }

    /**
     * Always posts for AppConstants.contestId; the argument is not sent. The argument only decides
     * where playingId comes from: "" takes the response's playing field, and any other value
     * becomes playingId itself and reaches applyContests as requestedId. Example:
     * fetchContestInfo("") with playing "57" sets playingId to "57" and requestedId to "".
     */
    public final void fetchContestInfo(String contestId) {
        JSONObject params = new JSONObject();
        try {
            params.put("api_token", "" + prefs.getPref(context, "user_token"));
            params.put("contest", "" + AppConstants.contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/contest/info",
                params,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject json = (JSONObject) response;
                        // Dismissed before parsing, so the progress opened in onCreateView closes
                        // on success, on a failure status and on bad JSON alike.
                        ProgressHelper.dismiss();

                        try {

                            if (json.getString("status").equals("true")) {
                                // A missing started becomes "", which applyContests treats as not
                                // started.
                                String started = (json.isNull("started")) ? "" : json.getString("started");
                                if (contestId.equals("")) {
                                    playingId = (json.isNull("playing")) ? "" : json.getString("playing");
                                } else {
                                    playingId = contestId;
                                }
                                JSONArray data = json.getJSONArray("data");
                                applyContests(ContestFragment.this, data, started, playingId, contestId);
                            } else {
                                // On failure the toast text comes from "msg". If that key is
                                // missing, getString throws, the exception is only printed, and no
                                // toast appears.
                                Toast.makeText(context, json.getString("msg"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors only close the progress. The views keep their previous values,
                        // and while the fragment is resumed the next scheduled refresh tries
                        // again.
                        ProgressHelper.dismiss();
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));
        MyApplication.getInstance().addToRequestQueue(request);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is the hosting activity, taken here. Requests, prefs lookups and dialogs all use
        // it.
        rootView = inflater.inflate(R.layout.play_quiz_fragment_new, container, false);
        context = getActivity();

        // Closed by the first contest info response or error, which the refresh started in
        // onResume triggers.
        ProgressHelper.show(context);

        participateQuiz = rootView.findViewById(R.id.participate_quiz);
        fragmentManager = getActivity().getSupportFragmentManager();
        participateQuiz.setOnClickListener(this);

        quizFragment = new QuizFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.fadeout_animation, R.animator.fadein_animation);
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Logs a SELECT_CONTENT analytics event with the bundle built by AppUtils.createBundle.
        Bundle bundle = AppUtils.createBundle("contest_details","contest_details");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        backButton = rootView.findViewById(R.id.play_quiz_back);

        quizNameText = rootView.findViewById(R.id.quizname_play);
        winningAmountText = rootView.findViewById(R.id.quiz_play_winingamount);
        maxQuestionText = rootView.findViewById(R.id.quiz_play_maxquestion);
        entryFeeText = rootView.findViewById(R.id.quiz_play_entryfee);
        prizeListText = rootView.findViewById(R.id.prizelist_tv);

        TextView quizstartTime = rootView.findViewById(R.id.quizstartTime);

        availableSlotText = rootView.findViewById(R.id.avail_slot);
        totalJoinedText = rootView.findViewById(R.id.total_join);
        contestImage = rootView.findViewById(R.id.contest_image);

        ruleText = rootView.findViewById(R.id.detals3);
        totalSlotLabel = rootView.findViewById(R.id.total_slot_text);
        joinedLabel = rootView.findViewById(R.id.joined_text);
        joiningFeesLabel = rootView.findViewById(R.id.joining_fees_text);

        viewRulesLabel = rootView.findViewById(R.id.quiz_rules_text);
        ruleOneLabel = rootView.findViewById(R.id.quiz_rules_1);
        TextView quiz_rules_4 = rootView.findViewById(R.id.quiz_rules_4);

        quizInfoLabel = rootView.findViewById(R.id.quiz_info_text);

        // Fixed labels are set once per view from prefs. The contest values are filled in later by
        // applyContests.
        totalSlotLabel.setText(prefs.getPref(context, "QUIZ_FRAGMENT_total_slot"));
        joinedLabel.setText(prefs.getPref(context, "QUIZ_FRAGMENT_joined"));
        joiningFeesLabel.setText(prefs.getPref(context, "QUIZ_FRAGMENT_joining_fees"));
        viewRulesLabel.setText(prefs.getPref(context, "QUIZ_FRAGMENT_view_rules"));
        ruleOneLabel.setText(prefs.getPref(context, "QUIZ_FRAGMENT_quiz_rule_1"));
        quizInfoLabel.setText(prefs.getPref(context, "QUIZ_FRAGMENT_quiz_info"));
        prizeListText.setText(prefs.getPref(context, "QUIZ_FRAGMENT_view_prize"));


        // Both go to onClick, which dispatches on the view id, as it does for participateQuiz.
        backButton.setOnClickListener(this);
        prizeListText.setOnClickListener(this);

        // The ad is created and starts loading with each new view. onDestroy destroys it.
        rewardedVideoAd = new RewardedVideoAd(context, "YOUR_PLACEMENT_ID");

        RewardedVideoAdListener listener = new RewardedVideoAdHandler(this);

        rewardedVideoAd.setAdListener(listener);
        rewardedVideoAd.setRewardData(new RewardData("YOUR_USER_ID", "20 coins"));
        // Loading starts now so the ad can be ready before the watch card in the add-coin dialog
        // is tapped. That click checks isAdLoaded.
        rewardedVideoAd.loadAd();
        Log.e("Container_Activity", "rewardedVideoAd");

        return rootView;
    }

    @Override
    public void onPause() {
        // handler is assigned only in onResume, so this relies on onResume having run first.
        // Removing the callbacks ends the refresh loop.
        handler.removeCallbacks(refreshTask);

        super.onPause();
    }

    @Override
    public void onResume() {
        // The Handler is created on the main thread here, so refreshTask and its requests are
        // started there. post runs the first refresh as soon as the looper reaches it, and the
        // task then reschedules itself.
        handler = new Handler();
        handler.post(refreshTask);

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Checked before any click is handled. Without a connection, even the back button only
        // shows the toast.
        Boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (isNetworkAvailable) {
            switch (v.getId()) {
                case R.id.participate_quiz:
                    // The tag is set only by applyContests. With a "Quiz Live at ..." tag, or none
                    // before a contest has been shown, neither branch runs and nothing is sent.
                    if ("Join Quiz".equals(participateQuiz.getTag())) {
                        // Join sends the user id and the contest id, and JoinContestListener
                        // handles the reply.
                        JSONObject params = AppUtils.baseParams(context);
                        try {
                            params.put("api_token", "" + prefs.getPref(context, "user_token"));
                            params.put("userId", "" + prefs.getPref(context, "user_id"));
                            params.put("contestId", "" + AppConstants.contestId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Request request = new JsonObjectRequest(
                                Request.Method.POST,
                                AppConstants.BASE_URL + "api/contest/join",
                                params,
                                new JoinContestListener(this),
                                new ContainerErrorListener(this)
                        );
                        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));
                        MyApplication.getInstance().addToRequestQueue(request);

                    } else if ("Play Quiz".equals(participateQuiz.getTag())) {
                        JSONObject params = AppUtils.baseParams(context);
                        try {
                            params.put("api_token", "" + prefs.getPref(context, "user_token"));
                            // playingId was set by the same info response that produced the Play
                            // Quiz tag.
                            params.put("playingId", "" + playingId);
                            params.put("contestId", "" + AppConstants.contestId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Request request = new JsonObjectRequest(
                                Request.Method.POST,
                                AppConstants.BASE_URL + "api/contest/start",
                                params,
                                new ContestStartListener(this),
                                new ContestStartErrorListener(this)
                        );
                        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));
                        MyApplication.getInstance().addToRequestQueue(request);

                    }


                    break;

                case R.id.prizelist_tv:
                    // Opens the prize list. applyContests hides this label when the mode is "1".
                    intent = new Intent(getActivity(), PrizeListingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.play_quiz_back:
                    // Finishes the whole hosting activity, not only this fragment.
                    getActivity().finish();
                    break;


            }
        } else {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the contest name, its start time and its date in a wrap-content dialog. cdata is the
     * start date, shown after "Date : ". The button only cancels the dialog.
     */
    public void showJoinDialog(String ctime, String cdata, String cname) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dailog_joinnow);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button gotItButton = dialog.findViewById(R.id.done);
        TextView reward_tv = dialog.findViewById(R.id.reward_tv);
        TextView join_c_name = dialog.findViewById(R.id.join_c_name);
        TextView reward_tv_date = dialog.findViewById(R.id.reward_tv_date);
        reward_tv.setText("Quiz Live at " + ctime);
        join_c_name.setText("" + cname);
        reward_tv_date.setText("Date : " + cdata);
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Shows a reward amount. A coin value of "coin" or "coins" gets the coin icon, and any other
     * unit gets the money icon. Either way the text is points, a space, then coin. Example: ("20",
     * "coins") shows "20 coins" with coin_new_50.
     */
    public void showRewardDialog(String points, String coin) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dailog_reward_new);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button gotItButton = dialog.findViewById(R.id.done);
        TextView reward_tv = dialog.findViewById(R.id.reward_tv);
        ((TextView) dialog.findViewById(R.id.congratulation_text)).setText(prefs.getPref(context, "lebel_congratulation"));
        ((TextView) dialog.findViewById(R.id.win_text)).setText(prefs.getPref(context, "lebel_win_text"));
        if (coin.equals("coin") || coin.equals("coins")) {
            reward_tv.setText(points + " " + coin);
            reward_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coin_new_50, 0, 0, 0);
        } else {
            reward_tv.setText(points + " " + coin);
            reward_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.money_new_50, 0, 0, 0);
        }


        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

}
