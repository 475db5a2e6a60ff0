/*
 * Shows an about-us label taken from preferences, then posts the user's token to the aboutcompany
 * endpoint. The success and error listener objects get this activity, and its public view fields
 * are how they reach the screen.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import app.activity.callbacks.AboutUsSuccessListener;
import app.activity.callbacks.AboutUsErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends AppCompatActivity {
    public Context context;
    public TextView aboutUsText;
    public PrefsHelper prefs = PrefsHelper.instance;
    public TextView policyTextView;
    public WebView policyWebView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        context = this;
        policyTextView = findViewById(R.id.policy_tv);
        policyWebView = findViewById(R.id.policy_web);
        aboutUsText = findViewById(R.id.aboutus_text);
        // The label text is cached in preferences under a key, not read from string resources.
        aboutUsText.setText(prefs.getPref(context,"lebel_about_us"));


        // Shown before the request; this class never hides it, so the listeners dismiss it.
        ProgressHelper.show(context);
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("api_token", "" + prefs.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/aboutcompany", postParams,
                new AboutUsSuccessListener(AboutUsActivity.this),
                new AboutUsErrorListener(AboutUsActivity.this));

        // 10000 ms timeout with one retry; with multiplier 1.0 the retry waits 10000 + 10000 =
        // 20000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        MyApplication.getInstance().addToRequestQueue(postRequest);
    }



    public void backbutton(View view) {
        finish();
    }
}
