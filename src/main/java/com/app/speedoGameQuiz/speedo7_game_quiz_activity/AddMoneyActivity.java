/*
 * Lets the user enter an amount to add to the wallet, asks the backend to create a payment order
 * for it, and opens the Razorpay Checkout screen. gotoPaymentScreen posts the token and price to
 * initiateOrder and gives the success listener both this activity and the amount. openCheckout
 * opens the payment screen for a given key, amount, order id and contact details. Checkout reports
 * the outcome through onPaymentSuccess or onPaymentError, and both close the activity. Screen
 * labels come from preference keys, and three quick-pick methods fill in fixed amounts.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import app.util.PrefsHelper;
import app.util.ProgressHelper;

import app.activity.callbacks.AddMoneySuccessListener;
import app.activity.callbacks.AddMoneyErrorListener;
import app.activity.callbacks.AddMoneyDialogListener;
import app.activity.callbacks.AddMoneyCancelListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMoneyActivity extends AppCompatActivity implements PaymentResultListener {
    public static final int DEFAULT_CODE = 0;
    public Context context;
    public PrefsHelper prefs = PrefsHelper.instance;
    public EditText amountField;
    public TextView totalMoneyText;
    public TextView submitText;
    public WebView webView;
    public LinearLayout addLayout;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public String initialAmount;
    public String keyId;
    public RelativeLayout addRelativeLayout;
    public TextView balanceText;
    public int statusCode = 0;
    public FirebaseAnalytics analytics;
    public int amountLength;

    /**
     * Added to amountField at the end of onCreate, so the prefilled amount set before that is not
     * checked.
     */
    TextWatcher amountTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do not allow the amount to start with a zero
            amountLength = amountField.length();
            // Checks only when the field holds exactly one character; for example "0" is emptied,
            // while "10" is left alone.
            if (amountLength == 1) {

                if (amountField.getText().toString().equals("0")) {
                    // Calling setText inside onTextChanged fires this watcher again with length 0,
                    // which passes through unchanged.
                    amountField.setText("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        context = this;
        amountField = findViewById(R.id.enteramount_et);
        totalMoneyText = findViewById(R.id.total_money);
        webView = findViewById(R.id.webView);
        LinearLayout addCoinLayout = findViewById(R.id.addcoinLayout);
        addLayout = findViewById(R.id.linear_add);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        addRelativeLayout = findViewById(R.id.add_relative);
        balanceText = findViewById(R.id.money_text);
        submitText = findViewById(R.id.submit);
        balanceText.setText(prefs.getPref(context,"wallet_available_balance"));
        submitText.setText(prefs.getPref(context,"wallet_add"));
        amountField.setHint(prefs.getPref(context,"withdraw_enter_amount"));
        // The "money" extra is an optional prefill; when it is absent, setText(null) shows an
        // empty field.
        if (getIntent() != null)
            initialAmount = getIntent().getStringExtra("money");
        amountField.setText(initialAmount);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources()
                .getColor(R.color.gen_white));
        toolbarTitle.setText(prefs.getPref(context,"wallet_add"));

        // Preloads Checkout resources so the payment screen opens faster later.
        Checkout.preload(getApplicationContext());
        analytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("item_id", "add_money");
        params.putString("item_name", "add_money");
        // Logs a select_content analytics event each time this screen is created.
        analytics.logEvent("select_content", params);
        totalMoneyText.setText(prefs.getPref(context, "user_money") + "");
        amountField.addTextChangedListener(amountTW);

    }

    /**
     * Checkout calls this with the payment id, which is not used here; the screen closes right
     * after the messages.
     */
    @Override
    public void onPaymentSuccess(String s) {
        Toast.makeText(context, "Payment Success!", Toast.LENGTH_SHORT).show();
        Snackbar mSnackBar = Snackbar.make(addLayout, "Payment Success!", Snackbar.LENGTH_SHORT);
        mSnackBar.setTextColor(getResources().getColor(R.color.gen_white));
        mSnackBar.setBackgroundTint(getResources().getColor(R.color.colorPrimary));
        mSnackBar.show();
        finish();
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The error code and description arguments are ignored; the user sees a generic failure
        // and the screen closes.
        Toast.makeText(context, "Payment failed!", Toast.LENGTH_SHORT).show();
        Snackbar mSnackBar = Snackbar.make(addLayout, "Payment failed!", Snackbar.LENGTH_SHORT);
        mSnackBar.setTextColor(getResources().getColor(R.color.gen_white));
        mSnackBar.setBackgroundTint(getResources().getColor(R.color.colorPrimary));
        mSnackBar.show();
        finish();
    }

    public void backbutton(View view) {
        finish();
    }

    public void gotoPaymentScreen(View view) {
        String money = amountField.getText().toString().trim();
        // Only emptiness is checked; any other trimmed text is sent as the price.
        if (money.equals("") || money.length() == 0) {
            amountField.setError("Enter Amount");
        } else {
            // Hides the amount form while the order request is in flight; nothing in this class
            // shows it again.
            addRelativeLayout.setVisibility(View.GONE);
            ProgressHelper.show(context);
            JSONObject postParams = new JSONObject();
            try {
                postParams.put("api_token", "" + prefs.getPref(context, "user_token"));
                postParams.put("price", money);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener is built with the entered amount, so it holds the amount alongside the
            // order reply.
            JsonObjectRequest volleyStringRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/payment/initiateOrder", postParams,
                    new AddMoneySuccessListener(AddMoneyActivity.this, money),
                    new AddMoneyErrorListener(AddMoneyActivity.this));
            // 10000 ms timeout with one retry, which waits 20000 ms because of the 1.0 multiplier.
            volleyStringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            MyApplication.getInstance().addToRequestQueue(volleyStringRequest);
        }
    }

    /**
     * Any exception while building the options or opening Checkout, such as a non-numeric amount,
     * is caught and ignored, so the payment screen does not open.
     */
    public void openCheckout(String key, String amount, String orderId, String emailId, String contactNum) {
        final Checkout checkout = new Checkout();
        checkout.setKeyID(key);
        checkout.setImage(R.drawable.icon_256);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("name", "QuizApp");
            jSONObject.put("description", "Add Money");
            jSONObject.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            jSONObject.put("order_id", orderId);
            jSONObject.put("currency", "INR");
            // The amount text is in rupees and is converted to the smallest unit as a double; for
            // example "250" becomes 25000.0.
            jSONObject.put("amount", Double.parseDouble(amount) * 100.0d);
            // Prefill values use dotted key names inside a flat object.
            jSONObject.put("prefill.email", emailId);
            jSONObject.put("prefill.contact", contactNum);
            checkout.open(this, jSONObject);
        } catch (Exception e) {
        }
    }

    /**
     * Each quick-pick replaces the field text with a fixed amount, which the watcher leaves as it
     * is because it is not a lone 0.
     */
    public void add200(View view) {
        amountField.setText("200");

    }

    public void add300(View view) {
        amountField.setText("300");

    }

    public void add500(View view) {
        amountField.setText("500");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles only the key-down of Back; key-up and all other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // When the WebView has page history, Back asks before leaving the payment; otherwise
            // the screen closes directly.
            if (webView.canGoBack()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        AddMoneyActivity.this);
                dialog.setTitle("Alert");
                dialog.setMessage("Do you want to exit fron payment ? ");
                dialog.setPositiveButton("OK",
                        new AddMoneyDialogListener(AddMoneyActivity.this));
                dialog.setNegativeButton("CANCEL",
                        new AddMoneyCancelListener(this));
                dialog.show();

            } else {
                finish();
            }

            // Returning true consumes the event so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        int code = statusCode;

        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the up arrow, closes the screen.
        finish();
        return true;
    }
}
