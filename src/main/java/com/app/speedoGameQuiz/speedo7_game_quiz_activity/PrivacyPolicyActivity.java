/*
 * Shows the privacy policy screen: the heading comes from a stored preference string, and a POST
 * to the aboutcompany endpoint is queued with the common base params and an empty api_token. The
 * response and error are handled by listener classes that receive this activity, so the policy
 * text is filled outside this class.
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
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.activity.callbacks.PrivacyPolicyListener;
import app.activity.callbacks.PrivacyPolicyErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyActivity extends AppCompatActivity {


    public TextView policyTextView,policyText;
    public Context context;
    public PrefsHelper prefs = PrefsHelper.instance;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        context =PrivacyPolicyActivity.this;

        policyTextView=findViewById(R.id.policy_tv);
        policyText = findViewById(R.id.policy_text);

        //privacy policy title
        policyText.setText(prefs.getPref(context, "lebel_privacy_policy"));


        // Starts from the shared base parameters and sets api_token to an empty string, so the
        // request carries no user token.
        JSONObject obj = AppUtils.baseParams(context);
        try {
            obj.put("api_token", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest policyContentAPIRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/aboutcompany", obj,
                new PrivacyPolicyListener(PrivacyPolicyActivity.this), new PrivacyPolicyErrorListener(PrivacyPolicyActivity.this));

        // Uses a 10000 ms first timeout, longer than the other screens, with default retry count
        // and backoff.
        policyContentAPIRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MyApplication.getInstance().addToRequestQueue(policyContentAPIRequest);
    }


    /**
     * Closes the screen; the layout's click handler calls this.
     */
    public void backbutton(View view) {
        finish();
    }
}
