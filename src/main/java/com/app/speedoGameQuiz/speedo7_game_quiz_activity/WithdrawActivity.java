/*
 * onCreate prepares the screen and gotoWithdrawApi sends the request, so the amount field, its
 * filter and withdrawLayout set up in onCreate must exist before a withdrawal is attempted. Labels
 * come from localized preferences. The amount field gets a RangeInputFilter built from 1 and the
 * stored balance. The reply or failure of the request goes to WithdrawResponseListener or
 * WithdrawErrorListener, each handed this activity.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import app.util.AppUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import c.b.c.w.JsonObjectRequest;

import app.util.DataLists;
import app.util.PrefsHelper;
import app.util.RangeInputFilter;
import app.activity.callbacks.WithdrawResponseListener;
import app.activity.callbacks.WithdrawErrorListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the wallet balance and the DataLists.withdrawTexts notes, checks the typed amount, then posts
 * it to users/withdraw.
 */
public class WithdrawActivity extends AppCompatActivity {

    public EditText amountInput;
    public Context context;
    public TextView totalMoneyView;
    public LinearLayout amountOptionsLayout;
    public FirebaseAnalytics analytics;

    public Toolbar toolbar;
    public TextView toolbarTitle, moneyTextView, submitButton;
    public RelativeLayout withdrawLayout;
    /**
     * Balance text read from the user_wallet preference; it is both displayed and passed as the
     * second argument of the amount filter.
     */
    public String walletBalance;

    public PrefsHelper localizer = PrefsHelper.instance;

    @Override
    public void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_withdraw_n);
        context = this;

        ImageView backButton = findViewById (R.id.withdraw_back);
        totalMoneyView = findViewById (R.id.total_money);
        amountInput = findViewById (R.id.enterAmount);
        toolbar = findViewById (R.id.toolbar);
        toolbarTitle = findViewById (R.id.toolbar_title);
        withdrawLayout = findViewById (R.id.withd_relative);
        moneyTextView = findViewById (R.id.money_text);
        submitButton = findViewById (R.id.submit);

        amountOptionsLayout = findViewById (R.id.linear_withdraw);

        moneyTextView.setText (localizer.getPref (context, "wallet_available_balance"));
        submitButton.setText (localizer.getPref (context, "withdraw_withdraw_now"));
        amountInput.setHint (localizer.getPref (context, "withdraw_enter_amount"));

        // Holds one view per note; if reading an entry throws JSONException, that entry is skipped
        // and its slot stays null.
        TextView[] textViews = new TextView[DataLists.withdrawTexts.length ()];

        for (int i = 0; i < DataLists.withdrawTexts.length (); i++) {
            try {
                String entryText = DataLists.withdrawTexts.get (i).toString ();

                TextView newTextView = new TextView (context);
                newTextView.setText (entryText);
                newTextView.setTextSize (10);
                newTextView.setCompoundDrawablesWithIntrinsicBounds (R.drawable.circle_dot_gray, 0, 0, 0);
                newTextView.setCompoundDrawablePadding(5);
                newTextView.setTextColor (getResources ().getColor (R.color.text_color_new));

                amountOptionsLayout.addView (newTextView);
                textViews[i] = newTextView;
            } catch (JSONException e) {
                e.printStackTrace ();
            }
        }

        setSupportActionBar (toolbar);
        // Enables the toolbar's up arrow, whose press reaches onOptionsItemSelected and closes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled (true);

        toolbar.setTitleTextColor (getResources ().getColor (R.color.gen_white));
        toolbarTitle.setText (localizer.getPref (context, "wallet_withdraw_money"));

        StringBuilder builder = new StringBuilder();
        // Wallet balance as text
        walletBalance = AppUtils.getStoredValue(localizer, context, "user_wallet", builder, "");

        totalMoneyView.setText ("" + walletBalance);

        // The balance must be read before this line because the filter is built from it; the other
        // argument is the fixed text 1.
        amountInput.setFilters(new InputFilter[]{ new RangeInputFilter ("1", walletBalance)});

        /* Get a reference to Firebase Analytics object */
        analytics = FirebaseAnalytics.getInstance (context);
        // Event parameters
        Bundle b = AppUtils.createBundle("Withdraw", "Withdraw");
        // Logs SELECT_CONTENT with the bundle AppUtils.createBundle builds from the name Withdraw,
        // once per creation of the screen.
        analytics.logEvent (FirebaseAnalytics.Event.SELECT_CONTENT, b);

    }

    public void backbutton (View view) {
        finish();
    }

    /**
     * Any menu item, including the up arrow, finishes the activity; returning true marks the event
     * as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish ();
        return true;
    }

    /**
     * Empty input, amounts under 25 and amounts over 1000 get an error on the field and nothing is
     * sent. For example, 24 and 1001 are refused while 25 and 1000 pass. Only a valid amount hides
     * withdrawLayout and queues the request.
     */
    public void gotoWithdrawApi(View v) {

        // Entered amount as text
        String amount = AppUtils.getText(amountInput);
        if (amount.equals ("") || amount.length () == 0) {
            amountInput.setError ("Enter Amount");
            return;
        }
        if (Integer.parseInt (amount) < 25) {
            amountInput.setError ("Enter Amount minimum 25");
            return;
        }

        if (Integer.parseInt (amount) > 1000) {
            amountInput.setError ("Maximum limit is 1000");
            return;
        }

        // Hidden before the request is queued, and this method never shows it again.
        withdrawLayout.setVisibility (View.GONE);
        JsonObjectRequest jsonObjectRequest;
        // Request body built from the context
        JSONObject requestParams = AppUtils.baseParams(context);
        try {
            requestParams.put ("api_token", "" + localizer.getPref(context, "user_token"));
            // The amount goes as the validated text, not as a number.
            requestParams.put ("amount", "" + amount);
        } catch (JSONException e) {
            e.printStackTrace ();
        }

        String url = AppConstants.BASE_URL + "api/users/withdraw";
        Response.Listener<JSONObject> responseListener = new WithdrawResponseListener (WithdrawActivity.this);

        Response.ErrorListener errorListener = new WithdrawErrorListener (WithdrawActivity.this);

        jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestParams,
                responseListener, errorListener);

        // A 10000 ms timeout and no retry: a timed-out withdrawal POST may still be processed by
        // the server, so it is never sent a second time.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        MyApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }
}
