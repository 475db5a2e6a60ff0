/*
 * Shows the signed-in user's result for one contest play. onCreate binds the views, fills the
 * caption texts from stored preference strings, reads the "id" extra, starts loading a rewarded
 * video ad, shows a progress indicator and calls loadMyResult. loadMyResult posts the user token
 * and contest id to the myresult endpoint through the app-wide Volley queue. On a "true" status,
 * LoadMyResultListener hands the data object and label to applyResult, which copies each value
 * into the activity's string fields, sets name and avatar, then calls bindResultViews to show
 * them. Both listeners dismiss the progress indicator.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.activity.callbacks.PractiseRewardAdListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PractiseResultActivity extends AppCompatActivity {


    /**
     * Value views for the result; bindResultViews writes the fetched strings into these, except
     * levelText, which gets a caption in onCreate.
     */
    public TextView rankText, accuracyText, attemptedText,correctText,playTimeText,winningText,levelText;
    /**
     * Caption views whose texts come from preference strings rather than the layout, so their
     * wording is set at run time.
     */
    public TextView accuracyLabelText, attemptedLabelText,correctLabelText,playTimeLabelText,winningLabelText,toolbarTitle;

    public CircleImageView userImage;
    public TextView userNameText;

    /**
     * Taken from the "id" extra and sent as "play"; without the extra it stays null, and the
     * string concatenation in loadMyResult sends the text null.
     */
    public String contestId;

    /**
     * Set by applyResult and read by bindResultViews; they stay null until a successful response,
     * and a null passed to setText shows empty text.
     */
    public String label,winningAmountValue,playingTimeTaken,correctAnswer,accuracyValue;
    public String userName, userProfileUrl;
    public String attemptedValue;
    public Context context;

    public Toolbar toolbar;

    public PrefsHelper prefs = PrefsHelper.instance;

    public static final int defaultValue = 0;

    public RewardedVideoAd rewardedVideoAd;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practise_result);
        context = PractiseResultActivity.this;

        rewardedVideoAd = new RewardedVideoAd(this, "YOUR_REWARDED_VIDEO_PLACEMENT_ID");
        // The listener is given this activity so its ad callbacks can reach the screen.
        RewardedVideoAdListener rewardedVideoAdListener = new PractiseRewardAdListener(this);
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);
        rewardedVideoAd.loadAd();

        userImage = findViewById(R.id.userimg_1);
        userNameText = findViewById(R.id.username_1);
        rankText = findViewById(R.id.myrank);
        accuracyText = findViewById(R.id.myaccuracy);
        attemptedText = findViewById(R.id.attemptedQues);
        correctText = findViewById(R.id.correctAns);
        playTimeText = findViewById(R.id.playTime);
        winningText = findViewById(R.id.winningAmount);
        levelText = findViewById(R.id.level_text);
        accuracyLabelText = findViewById(R.id.accuracy_text);
        attemptedLabelText = findViewById(R.id.attemepted_ques_text);
        correctLabelText = findViewById(R.id.correct_ans_text);
        playTimeLabelText = findViewById(R.id.play_time_text);
        winningLabelText = findViewById(R.id.winning_amout_text);


        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);

        // Each caption is looked up by key in stored preferences.
        levelText.setText(prefs.getPref(context, "stats_level"));
        accuracyLabelText.setText(prefs.getPref(context, "stats_accuracy"));
        attemptedLabelText.setText(prefs.getPref(context, "stats_attemp_question"));
        correctLabelText.setText(prefs.getPref(context, "stats_correct_answer"));
        playTimeLabelText.setText(prefs.getPref(context, "stats_play_time"));
        winningLabelText.setText(prefs.getPref(context, "stats_winning_amount"));

        Intent i = getIntent();
        if (i != null)
            contestId = i.getStringExtra("id");

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this must
        // follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbarTitle.setText(prefs.getPref(context, "lebel_leaderboard_title"));

        setSupportActionBar(toolbar);

        // Shown before the request and dismissed in both the success and error listeners.
        ProgressHelper.show(context);

        // Called after every findViewById above, because the response handler writes into those
        // views.
        loadMyResult();



    }//#onCreate().


    /**
     * Builds the request body, then queues a POST whose callbacks update this activity; the method
     * returns at once.
     */
    public final void loadMyResult() {
        JSONObject obj = new JSONObject();
        try {
            // The empty-string prefix turns any value, including null, into text.
            obj.put("api_token", "" + prefs.getPref(context, "user_token"));
            obj.put("play", "" + contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest getMyResultRequestAPI = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/contest/myresult", obj,
                new LoadMyResultListener(this), new LoadMyResultErrorListener());

        // Sets a first timeout of 2500 ms, keeping Volley's default retry count and backoff
        // multiplier.
        getMyResultRequestAPI.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        MyApplication.getInstance().addToRequestQueue(getMyResultRequestAPI);
    }


    /**
     * Static, so it holds the activity only through this explicit reference.
     */
    static class LoadMyResultListener implements Response.Listener<JSONObject>{

        PractiseResultActivity activity;

        public LoadMyResultListener(PractiseResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            ProgressHelper.dismiss();
            // A reply that arrives after the screen is destroyed has no screen left to fill.
            if (activity.isDestroyed()) return;
            try {
                // Status is compared as text, so a boolean true also matches through getString; a
                // missing "status" or "data" key throws JSONException, which is only printed and
                // leaves the views unchanged.
                if (response.getString("status").equals("true")) {
                    JSONObject apiData = response.getJSONObject("data");
                    // The label is read from the top level of the response, not from inside data.
                    String resultLabel = response.isNull("label") ? "" : response.getString("label");

                    applyResult(activity, apiData, resultLabel);
                } else {
                    Toast.makeText(activity.context, response.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the activity fields from the data object, shows name and avatar, then binds the rest;
     * it must run on the main thread because it touches views.
     */
    public static void applyResult(PractiseResultActivity activity, JSONObject apiData, String resultLabel){
        try {
            // isNull is true for a missing key or a JSON null, so either becomes an empty string;
            // a number such as 85 is returned by getString as "85".
            activity.userName = apiData.isNull("userName") ? "" : apiData.getString("userName");
            activity.userProfileUrl = apiData.isNull("userProfileUrl") ? "" : apiData.getString("userProfileUrl");
            activity.playingTimeTaken = apiData.isNull("playingTimeTaken") ? "" : apiData.getString("playingTimeTaken");
            activity.correctAnswer = apiData.isNull("playingQuestionCorrect") ? "" : apiData.getString("playingQuestionCorrect");
            activity.label = resultLabel;
            activity.winningAmountValue = apiData.isNull("winningAmount") ? "" : apiData.getString("winningAmount");
            activity.accuracyValue = apiData.isNull("accuracy") ? "" : apiData.getString("accuracy");
            activity.attemptedValue = apiData.isNull("playingQuestionAttempted") ? "" : apiData.getString("playingQuestionAttempted");

            activity.userNameText.setText(activity.userName);

            Glide.with(activity.context)
                    .load(activity.userProfileUrl)
                    .into(activity.userImage);

            // Runs last so the views see the values assigned above.
            activity.bindResultViews();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows whatever the fields hold at the moment of the call; rankText gets the label.
     */
    public final void bindResultViews(){
        userImage.setBorderColor(getResources().getColor(R.color.yellow));

        rankText.setText(label);
        accuracyText.setText(accuracyValue);
        attemptedText.setText(attemptedValue);
        correctText.setText(correctAnswer);
        playTimeText.setText(playingTimeTaken);
        winningText.setText(winningAmountValue);
    }


    /**
     * Only hides the progress indicator, so a failed request leaves the screen with its empty
     * values and shows no message.
     */
    class LoadMyResultErrorListener implements Response.ErrorListener{

        @Override
        public void onErrorResponse(VolleyError error) {
            ProgressHelper.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Releases the ad and drops the reference so nothing uses it after destroy.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    public void gotoHome(View view) {
        finish();
    }

    /**
     * Starts QuizMainActivity as the root of a fresh task, clearing every activity below this one,
     * then closes this screen.
     */
    public void backtoHome(View view){
        Intent intent = new Intent(this, QuizMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Rebinds the values from the current fields without fetching again.
     */
    public void firstUserData(View view){
        bindResultViews();
    }
}
