/*
 * Shows the end screen of a two-player challenge: on creation it starts loading an interstitial
 * ad, fills static labels through PrefsHelper, reads the contest id from the "id" extra and calls
 * fetchData. fetchData posts to the mark-finish endpoint, and on success fetchResult posts to the
 * challenge result endpoint, whose reply populateUsers turns into player names, avatars, the room
 * code and a win or better-luck image. populateUsers also stores contestName and contestCode,
 * which ShareCode reads later, so sharing before the result arrives puts "null" into the message.
 * ViewStats hands the same contest id to ChallengeStatActivity, and the home handlers clear the
 * task and restart QuizMainActivity.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.activity.callbacks.ChallengeResultAdListener;
import app.activity.callbacks.ChallengeResultErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ChallengeQuizResultActivity extends AppCompatActivity {

    public LinearLayout roomLayout;
    public RelativeLayout resultBox;
    public ImageView youWinImage;
    public CircleImageView userImage1, userImage2;
    public TextView userName1View, userName2View, roomCodeView, winningAmountView;
    public TextView statView,codeView,descView,viewStatView;
    public InterstitialAd interstitialAd;
    public Context context;
    /**
     * Value of the "id" intent extra; if the extra is missing it stays null, and both requests and
     * ViewStats then send the text "null" because the value is prefixed with an empty string.
     */
    public String contestId;
    public Intent statIntent;
    public int pendingCount = 0;
    /**
     * contestName, contestCode and contestIdValue are filled from contestData by populateUsers and
     * stay null until the result request succeeds; ShareCode concatenates them as they are.
     */
    public String shareMessage,contestName,contestCode,contestIdValue;
    /**
     * Shared PrefsHelper instance through which every label and the user token are read by key.
     */
    public PrefsHelper translator = PrefsHelper.instance;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_quiz_result_n);

        context = this;
        // The ad is created and starts loading at once, before any view is bound; onDestroy
        // releases this object.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new ChallengeResultAdListener(this);

        // Load a new interstitial ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        Button viewResult = findViewById(R.id.view_result);
        userImage1 = findViewById(R.id.userimg_1);
        userImage2 = findViewById(R.id.userimg_2);
        userName1View = findViewById(R.id.username_1);
        userName2View = findViewById(R.id.username_2);
        statView = findViewById(R.id.share_result);
        roomCodeView = findViewById(R.id.roomCode);
        youWinImage = findViewById(R.id.you_win);
        winningAmountView = findViewById(R.id.winning_amout);
        resultBox = findViewById(R.id.result_box);
        roomLayout = findViewById(R.id.roomLayout);
        codeView = findViewById(R.id.roomCode_text);
        descView = findViewById(R.id.roomCode_desc);
        viewStatView = findViewById(R.id.view_stat);

        // Labels come from PrefsHelper by key rather than from string resources, so each view
        // shows whatever text is stored under that key.
        codeView.setText(translator.getPref(context, "games_stats_room_code"));
        descView.setText(translator.getPref(context, "games_stats_share_code_text"));
        viewStatView.setText(translator.getPref(context,"games_stats_view_stat"));
        statView.setText(translator.getPref(context,"games_stats_share_code"));

        // getting intent data
        if (getIntent() != null) {
            // Read before fetchData runs because both requests and ViewStats send this id.
            contestId = getIntent().getStringExtra("id");
        }

        // Both avatars show a default image until populateUsers loads the players' own pictures;
        // it falls back to the same image when a profile URL is empty.
        Glide.with(context).load("https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg").into(userImage1);
        Glide.with(context).load("https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg").into(userImage2);
        // calling api
        fetchData();
    }
    /**
     * Click handler (takes a View): builds a plain-text invite from contestName and contestCode
     * and opens the system chooser so the user picks the sharing app. Before the result response
     * both fields are null, giving for example "Joining Code: null".
     */
    public void ShareCode(View view){
        shareMessage = "Hey, I am inviting you for the "+contestName+" challenge on QuizApp. \n\nJoining Code: "+contestCode+"\n\nDownload App:  quizapp.example/download";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        context.startActivity(Intent.createChooser(intent, "Share URL"));
    }
    /**
     * Marks the contest finished, and only its success callback calls fetchResult, so the result
     * request is never sent before the finish request has answered. The progress indicator shown
     * here is dismissed in either callback; a failure is told in a toast.
     */
    private void fetchData() {
        ProgressHelper.show(context);
        JSONObject params = new JSONObject();
        try {
            // Prefixing with "" turns a null token or id into the literal text "null" instead of
            // throwing, so the request is still sent.
            params.put("api_token", "" + translator.getPref(context, "user_token"));
            params.put("contest", "" + contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response body is not read here; only a successful reply lets the flow move on to
        // fetchResult.
        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/game/mark/finish", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ProgressHelper.dismiss();
                fetchResult();
            }
        }, new ChallengeResultErrorListener(this));
        // Timeout of 2500 ms with one retry; with multiplier 1.0 Volley adds the current timeout
        // on retry, so the second attempt waits 5000 ms, about 7.5 s in total before the error
        // listener is called.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Called only from fetchData's success callback. It posts the same token and contest
     * parameters to the result endpoint and passes the parsed parts to populateUsers. It never
     * shows or dismisses the progress indicator, which that callback has already dismissed.
     */
    public void fetchResult() {
        JSONObject params = new JSONObject();
        try {
            params.put("api_token", "" + translator.getPref(context, "user_token"));
            params.put("contest", "" + contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/challenge/result", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    boolean haveUser = false;
                    // usersData is read only when a non-null "user1" key exists; otherwise an
                    // empty array is passed, so populateUsers leaves both player slots as they
                    // were.
                    if (!response.isNull("user1")) {
                        haveUser = true;
                    }
                    JSONArray usersData = new JSONArray();
                    if (haveUser) {
                        usersData = response.getJSONArray("usersData");
                    }
                    // getJSONArray and getJSONObject throw when their key is missing or of the
                    // wrong type; the catch below then skips populateUsers entirely and the screen
                    // keeps its defaults.
                    JSONObject contestData = response.getJSONObject("contestData");
                    // Android's getString coerces non-strings, so a JSON boolean true arrives as
                    // "true", the form populateUsers compares against; a missing or null key
                    // becomes "", which never equals "true".
                    String winningAmount = response.isNull("winningAmount") ? "" : response.getString("winningAmount");
                    String showResult = response.isNull("showResult") ? "" : response.getString("showResult");
                    String userIsWinner = response.isNull("userIsWinner") ? "" : response.getString("userIsWinner");
                    populateUsers(usersData, winningAmount, showResult, contestData, userIsWinner);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ChallengeResultErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Fills one or two player slots depending on the array length; any other length (0, or more
     * than 2) leaves both slots untouched. Contest data and the result image are processed
     * afterwards, whatever the number of players shown.
     */
    public void populateUsers(JSONArray usersData, String winningAmount, String showResult, JSONObject contestData, String userIsWinner) {
        if (usersData.length() == 1) {
            try {
                JSONObject user1 = usersData.getJSONObject(0);
                String userName1 = user1.isNull("userName") ? "" : user1.getString("userName");
                String userImage1 = user1.isNull("userProfileUrl") ? "" : user1.getString("userProfileUrl");
                String playingTimeTaken1 = !user1.isNull("playingTimeTaken")
                        ? user1.getString("playingTimeTaken") : "";
                String playingQuestionCorrect1 = !user1.isNull("playingQuestionCorrect")
                        ? user1.getString("playingQuestionCorrect") : "";
                // An empty or null profile URL falls back to the default avatar also loaded in
                // onCreate.
                userImage1 = userImage1.equals("") ? "https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg" : userImage1;

                this.userName1View.setText(userName1);
                Glide.with(context).load(userImage1).into(this.userImage1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (usersData.length() == 2) {
            try {
                JSONObject user1 = usersData.getJSONObject(0);
                String userName1 = user1.isNull("userName") ? "" : user1.getString("userName");
                String userImage1 = user1.isNull("userProfileUrl") ? "" : user1.getString("userProfileUrl");
                String playingTimeTaken1 = !user1.isNull("playingTimeTaken")
                        ? user1.getString("playingTimeTaken") : "";
                String playingQuestionCorrect1 = !user1.isNull("playingQuestionCorrect")
                        ? user1.getString("playingQuestionCorrect") : "";
                userImage1 = userImage1.equals("") ? "https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg" : userImage1;

                this.userName1View.setText(userName1);
                Glide.with(context).load(userImage1).into(this.userImage1);

                // If reading the second user throws, the first slot has already been updated and
                // stays so; the catch ends only this block.
                JSONObject user2 = usersData.getJSONObject(1);
                String userName2 = user2.isNull("userName") ? "" : user2.getString("userName");
                String userImage2 = user2.isNull("userProfileUrl") ? "" : user2.getString("userProfileUrl");
                String playingTimeTaken2 = !user2.isNull("playingTimeTaken")
                        ? user2.getString("playingTimeTaken") : "";
                String playingQuestionCorrect2 = !user2.isNull("playingQuestionCorrect")
                        ? user2.getString("playingQuestionCorrect") : "";
                userImage2 = userImage2.equals("") ? "https://cdn.imgbin.com/5/3/4/imgbin-youtube-game-social-media-youtube-GzNMnq2ZwR3WRLj6y5J6srfsX.jpg" : userImage2;
                this.userName2View.setText(userName2);
                Glide.with(context).load(userImage2).into(this.userImage2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // processing room code
        try {
            // A failure on any key stops the keys after it, so contestCode can stay null and
            // roomCodeView keeps its earlier text.
            contestName = contestData.isNull("contestName") ? "" : contestData.getString("contestName");
            String contest_fees = contestData.isNull("contestFees") ? "" : contestData.getString("contestFees");
            String contestWinningFees = contestData.isNull("contestWinningFees") ? "" : contestData.getString("contestWinningFees");
            String contest_date = contestData.isNull("playingDateTime") ? "" : contestData.getString("playingDateTime");
            contestCode = contestData.isNull("contestCode") ? "" : contestData.getString("contestCode");
            contestIdValue = contestData.isNull("contestId") ? "" : contestData.getString("contestId");

            roomCodeView.setText(contestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Processing result
        if (showResult.equals("true")) {
            roomLayout.setVisibility(View.GONE);
            // A winner gets the result box and the winning amount; a loser sees only the
            // better-luck image, and resultBox keeps the visibility set by the layout.
            if (userIsWinner.equals("true")) {
                resultBox.setVisibility(View.VISIBLE);
                youWinImage.setVisibility(View.VISIBLE);
                youWinImage.setImageResource(R.drawable.youwin_text);
                winningAmountView.setText(winningAmount);
            } else {
                youWinImage.setVisibility(View.VISIBLE);
                youWinImage.setImageResource(R.drawable.betterluck_icon);
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, so QuizMainActivity becomes its
     * only entry and back cannot return here; backtoHome does the same.
     */
    public void gotoHome(View view) {
        Intent intent = new Intent(this, QuizMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void backtoHome(View view) {
        Intent intent = new Intent(this, QuizMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Passes contestId on as "id", the extra ChallengeStatActivity reads in onCreate; a null id is
     * sent as the text "null".
     */
    public void ViewStats(View view){
        statIntent = new Intent(context,ChallengeStatActivity.class);
        statIntent.putExtra("id",""+contestId);
        startActivity(statIntent);
    }

    public void gotoallResult(View view) {
        throw new NullPointerException();
    }

    @Override
    public void onBackPressed() {
        // Closes this activity without calling super, which returns to the previous activity in
        // the task.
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
        // Releases the ad and clears the field, so a later pass finds null and skips destroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
