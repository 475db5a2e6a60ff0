/*
 * Shows per-player statistics for one challenge contest, whose id arrives in the "id" extra, as
 * ChallengeQuizResultActivity.ViewStats sends it. onCreate sets the translated labels and the
 * toolbar, shows the progress indicator and posts the token and contest id to the challenge result
 * endpoint, handing the reply to ChallengeStatListener and failures to ChallengeStatErrorListener.
 * parseUsers stores each player's stats in the fields ending in 1 and 2 and displays the first
 * player. showFirstUser and secondUserData then copy one set of those fields into the same stat
 * views and move the yellow border to the selected avatar, so values appear only after parseUsers
 * has run.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.activity.callbacks.ChallengeStatListener;
import app.activity.callbacks.ChallengeStatErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeStatActivity extends AppCompatActivity {
    public Context context;
    public Toolbar toolbar;
    public CircleImageView userImage1, userImage2;
    public RelativeLayout secondUserLayout;
    public TextView userName1View, userName2View, myRankView, myAccuracyView, attemptedView, correctAnswersView, playTimeView, winningAmountView;
    public TextView rankLabelView, accuracyLabelView, attemptedLabelView, correctLabelView, playTimeLabelView, winningLabelView,toolbarTitleView;
    /**
     * Read from the "id" extra; if the extra is missing, the request sends the text "null".
     */
    public String contestId;
    /**
     * First player's values, stored by parseUsers; they stay null until it runs, and a missing or
     * JSON-null key becomes an empty string.
     */
    public String userName1, profileUrl1, playTime1, correctAnswers1, rank1, winningAmount1, accuracy1, attempted1;
    /**
     * Second player's values, set only when usersData holds exactly two entries; secondUserData
     * shows them even if they were never set.
     */
    public String userName2, profileUrl2, playTime2, correctAnswers2, rank2, winningAmount2, accuracy2, attempted2;

    public static final int NO_VALUE = 0;

    /**
     * Shared PrefsHelper instance through which every label and the user token are read by key.
     */
    public PrefsHelper translator = PrefsHelper.instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_stat);

        context = this;

        // getting views
        userImage1 = findViewById(R.id.userimg_1);
        userImage2 = findViewById(R.id.userimg_2);
        userName1View = findViewById(R.id.username_1);
        userName2View = findViewById(R.id.username_2);
        // Container of the second player, hidden or shown by parseUsers according to the number of
        // players.
        secondUserLayout = findViewById(R.id.user_2_relative);
        myRankView = findViewById(R.id.myrank);
        myAccuracyView = findViewById(R.id.myaccuracy);
        attemptedView = findViewById(R.id.attemptedQues);
        correctAnswersView = findViewById(R.id.correctAns);
        playTimeView = findViewById(R.id.playTime);
        winningAmountView = findViewById(R.id.winningAmount);
        rankLabelView = findViewById(R.id.rank_text);
        accuracyLabelView = findViewById(R.id.accuracy_text);
        attemptedLabelView = findViewById(R.id.attemepted_ques_text);
        correctLabelView = findViewById(R.id.correct_ans_text);
        playTimeLabelView = findViewById(R.id.play_time_text);
        winningLabelView = findViewById(R.id.winning_amout_text);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitleView = findViewById(R.id.toolbar_title);
        // Labels come from PrefsHelper by key, so each view shows whatever text is stored under
        // that key.
        rankLabelView.setText(translator.getPref(context, "games_stats_rank"));
        accuracyLabelView.setText(translator.getPref(context, "stats_accuracy"));
        attemptedLabelView.setText(translator.getPref(context, "stats_attemp_question"));
        correctLabelView.setText(translator.getPref(context, "stats_correct_answer"));
        playTimeLabelView.setText(translator.getPref(context, "stats_play_time"));
        winningLabelView.setText(translator.getPref(context, "stats_winning_amount"));

        // getting intent data
        if (getIntent() != null) {
            contestId = getIntent().getStringExtra("id");
        }

        // setting toolbar
        setSupportActionBar(toolbar);
        // Enables the up arrow; onOptionsItemSelected finishes the activity when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbarTitleView.setText(translator.getPref(context,"lebel_leaderboard_title"));
        setSupportActionBar(toolbar);

        // calling apis
        ProgressHelper.show(context);
        JSONObject params = new JSONObject();
        try {
            params.put("api_token", "" + translator.getPref(context, "user_token"));
            params.put("contest", "" + contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same endpoint and parameters as ChallengeQuizResultActivity.fetchResult, but the reply
        // goes to ChallengeStatListener instead of an inline callback.
        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/challenge/result", params, new ChallengeStatListener(this), new ChallengeStatErrorListener(this));
        // One retry: 2500 ms for the first attempt and 5000 ms for the second, since multiplier
        // 1.0 adds the current timeout on retry.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(request);

    }

    /**
     * Click handler of the first avatar; brings player one's stats back after secondUserData has
     * replaced them.
     */
    public void firstUserData(View view) {
        showFirstUser();
    }

    /**
     * Finishes on any menu item, not only the up arrow, and reports every item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return (true);
    }

    /**
     * Gives the second avatar the yellow border and fills the shared stat views from the second
     * player's fields; both players use the same views, so the last avatar tapped decides what
     * they show.
     */
    public void secondUserData(View view) {
        userImage1.setBorderColor(getResources().getColor(R.color.text_color_new));
        userImage2.setBorderColor(getResources().getColor(R.color.yellow));
        myRankView.setText(rank2);
        myAccuracyView.setText(accuracy2);
        attemptedView.setText(attempted2);
        correctAnswersView.setText(correctAnswers2);
        playTimeView.setText(playTime2);
        winningAmountView.setText(winningAmount2);
    }

    /**
     * Mirror of secondUserData: yellow border on the first avatar, stat views filled from the
     * first player's fields.
     */
    public final void showFirstUser() {
        userImage1.setBorderColor(getResources().getColor(R.color.yellow));
        userImage2.setBorderColor(getResources().getColor(R.color.text_color_new));
        myRankView.setText(rank1);
        myAccuracyView.setText(accuracy1);
        attemptedView.setText(attempted1);
        correctAnswersView.setText(correctAnswers1);
        playTimeView.setText(playTime1);
        winningAmountView.setText(winningAmount1);
    }

    /**
     * Handles only one or two entries; any other length changes nothing. In both handled cases the
     * first player's stats are shown at the end.
     */
    public final void parseUsers(JSONArray usersData) {
        if (usersData.length() == 1) {
            try {
                JSONObject user1 = usersData.getJSONObject(0);
                userName1 = user1.isNull("userName") ? "" : user1.getString("userName");
                profileUrl1 = user1.isNull("userProfileUrl") ? "" : user1.getString("userProfileUrl");
                playTime1 = user1.isNull("playingTimeTaken") ? "" : user1.getString("playingTimeTaken");
                correctAnswers1 = user1.isNull("playingQuestionCorrect") ? "" : user1.getString("playingQuestionCorrect");
                rank1 = user1.isNull("rank") ? "" : user1.getString("rank");
                winningAmount1 = user1.isNull("winningAmount") ? "" : user1.getString("winningAmount");
                accuracy1 = user1.isNull("accuracy") ? "" : user1.getString("accuracy");
                attempted1 = user1.isNull("questionAttempted") ? "" : user1.getString("questionAttempted");

                // setting values
                userName1View.setText(userName1);
                Glide.with(context).load(profileUrl1).into(userImage1);
                // gone second user layout
                secondUserLayout.setVisibility(View.GONE);
                showFirstUser();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (usersData.length() == 2) {
            try {
                JSONObject user1 = usersData.getJSONObject(0);
                userName1 = user1.isNull("userName") ? "" : user1.getString("userName");
                profileUrl1 = user1.isNull("userProfileUrl") ? "" : user1.getString("userProfileUrl");
                playTime1 = user1.isNull("playingTimeTaken") ? "" : user1.getString("playingTimeTaken");
                correctAnswers1 = user1.isNull("playingQuestionCorrect") ? "" : user1.getString("playingQuestionCorrect");
                rank1 = user1.isNull("rank") ? "" : user1.getString("rank");
                winningAmount1 = user1.isNull("winningAmount") ? "" : user1.getString("winningAmount");
                accuracy1 = user1.isNull("accuracy") ? "" : user1.getString("accuracy");
                attempted1 = user1.isNull("questionAttempted") ? "" : user1.getString("questionAttempted");

                // setting values
                userName1View.setText(userName1);
                Glide.with(context).load(profileUrl1).into(userImage1);

                // If reading the second user throws, player one's fields and views are already
                // set, but the visibility change and the showFirstUser call below are skipped.
                JSONObject user2 = usersData.getJSONObject(1);
                userName2 = user2.isNull("userName") ? "" : user2.getString("userName");
                profileUrl2 = user2.isNull("userProfileUrl") ? "" : user2.getString("userProfileUrl");
                playTime2 = user2.isNull("playingTimeTaken") ? "" : user2.getString("playingTimeTaken");
                correctAnswers2 = user2.isNull("playingQuestionCorrect") ? "" : user2.getString("playingQuestionCorrect");
                rank2 = user2.isNull("rank") ? "" : user2.getString("rank");
                winningAmount2 = user2.isNull("winningAmount") ? "" : user2.getString("winningAmount");
                accuracy2 = user2.isNull("accuracy") ? "" : user2.getString("accuracy");
                attempted2 = user2.isNull("questionAttempted") ? "" : user2.getString("questionAttempted");

                // setting values
                userName2View.setText(userName2);
                Glide.with(context).load(profileUrl2).into(userImage2);

                // show second user layout
                secondUserLayout.setVisibility(View.VISIBLE);
                // Player one is selected by default even when two players exist.
                showFirstUser();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the task and starts QuizMainActivity as its root; gotoHome does the same.
     */
    public void backtoHome(View view) {
        Intent intent = new Intent(this, QuizMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void gotoHome(View view) {
        Intent intent = new Intent(this, QuizMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Closes without calling super, returning to the previous activity in the task.
        finish();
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
        super.onDestroy();
    }

}
