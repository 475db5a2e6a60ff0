/*
 * Hosts the contest tabs for challenges and offers two actions: creating a contest in
 * CreateContestActivity, or joining one by room code through a dialog. The dialog's done and close
 * buttons use listener objects that get this activity. joinContest is static and takes the
 * activity together with the room code and contest id. It posts the token, user id and contest id
 * to contest/join. The room code is not part of the request; it goes to the response listener
 * along with the contest id.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import app.activity.callbacks.ChallengeRoomClickListener;
import app.activity.callbacks.ChallengeCancelClickListener;
import app.activity.callbacks.ChallengeStartResponseListener;
import app.activity.callbacks.ChallengeErrorListener;
import app.quiz.adapter.ContestPagerAdapter;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeActivity extends AppCompatActivity {

    public Context context;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ContestPagerAdapter pagerAdapter;
    public Intent contestIntent;
    public EditText enterRoomCode;
    public Dialog joinRoomDialog;
    public PrefsHelper prefs = PrefsHelper.instance;
    public TextView close, done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        context = this;
        tabLayout = findViewById(R.id.challenge_tab);
        viewPager = findViewById(R.id.challenge_view_pager);
        pagerAdapter = new ContestPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager so the tab titles come from the pager adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void gotoback(View view) {
        finish();
    }

    public void createContest(View view) {
        contestIntent = new Intent(context, CreateContestActivity.class);
        startActivity(contestIntent);
    }

    public void joinGame(View view) {
        // A new dialog is built on each call; enterRoomCode, close and done then point to the
        // views of the latest one.
        joinRoomDialog = new Dialog(context);
        // Not cancelable, so Back and outside taps do not dismiss it.
        joinRoomDialog.setCancelable(false);
        joinRoomDialog.setContentView(R.layout.dailog_joinroom);
        // The transparent window background lets the layout's own shape show, and WRAP_CONTENT
        // sizes the window to that layout.
        joinRoomDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        joinRoomDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        enterRoomCode = joinRoomDialog.findViewById(R.id.enterRoomCode);
        close = joinRoomDialog.findViewById(R.id.close);
        done = joinRoomDialog.findViewById(R.id.done);
        done.setOnClickListener(new ChallengeRoomClickListener(this));
        close.setOnClickListener(new ChallengeCancelClickListener(this));
        joinRoomDialog.show();

    }

    public static void joinContest(ChallengeActivity challengeActivity, String roomCode, String contestId) {
        // Uses the activity passed in for its context and preferences, so the caller must pass a
        // live ChallengeActivity.
        ProgressHelper.show(challengeActivity.context);
        JSONObject postParams = new JSONObject();

        try {
            postParams.put("api_token", "" + challengeActivity.prefs.getPref(challengeActivity.context, "user_token"));
            postParams.put("userId", "" + challengeActivity.prefs.getPref(challengeActivity.context, "user_id"));
            postParams.put("contestId", "" + contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/contest/join", postParams,
                new ChallengeStartResponseListener(challengeActivity, contestId, roomCode),
                new ChallengeErrorListener(challengeActivity));

        // 2500 ms timeout with one retry, which waits 5000 ms because of the 1.0 multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(postRequest);
    }


}
