/*
 * Shows the terms screen: the terms label is filled from a localized preference, then a request to
 * api/aboutcompany is queued and its reply or failure goes to TermsResponseListener or
 * TermsErrorListener, each handed this activity so they can reach its views. The request is built
 * and queued inside onCreate, so each recreation of the activity sends it again.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import c.b.c.w.JsonObjectRequest;

import app.util.PrefsHelper;
import app.activity.callbacks.TermsErrorListener;
import app.activity.callbacks.TermsResponseListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TermandConditionActivity extends AppCompatActivity {

    public Context context;
    public TextView policyTextView;
    public TextView termsTextView;
    public PrefsHelper localizer = PrefsHelper.instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_termand_condition);

        context = this;
        policyTextView = findViewById (R.id.policy_tv);
        termsTextView = findViewById (R.id.terms_text);
        // The label text comes from the lebel_terms_condition preference key, not from a string
        // resource, so it follows whatever that preference holds.
        termsTextView.setText (localizer.getPref (context, "lebel_terms_condition"));

        JsonObjectRequest jsonObjectRequest;
        // Request body built from the context
        JSONObject requestParams = AppUtils.baseParams(context);
        try {
            // The token is sent as an empty string, so this request carries no user token; a
            // JSONException here is only printed and the request still goes out.
            requestParams.put ("api_token", "");
        } catch (JSONException e) {
            e.printStackTrace ();
        }

        String url = AppConstants.BASE_URL + "api/aboutcompany";
        Response.Listener<JSONObject> responseListener = new TermsResponseListener (TermandConditionActivity.this);

        Response.ErrorListener errorListener = new TermsErrorListener (TermandConditionActivity.this);

        jsonObjectRequest = new JsonObjectRequest (Request.Method.POST, url, requestParams,
                responseListener, errorListener);

        // The first attempt waits 10000 ms, and later attempts use the library's default retry
        // count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getInstance ().addToRequestQueue (jsonObjectRequest);

    }

    public void backbutton (View view) {
        finish();
    }

}
