/*
 * Shows the user's stored coin balance and a list of text rows, then checks an amount the user
 * types and posts it for conversion. onCreate binds the views and fills the labels from
 * PrefsHelper lookups. It adds one TextView per DataLists.convertTexts entry and limits the input
 * with a RangeInputFilter bounded by "1" and the "coin" intent extra. gotoConvertApi runs its
 * checks in order; when all pass, it hides the keyboard and the form. It then queues a Volley POST
 * whose outcome goes to CoinConvertSuccessListener or CoinConvertErrorListener, each built with
 * this activity.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.activity.callbacks.CoinConvertErrorListener;
import app.activity.callbacks.CoinConvertSuccessListener;
import app.util.AppUtils;
import app.util.DataLists;
import app.util.PrefsHelper;
import app.util.RangeInputFilter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for converting coins. It shows the stored balance and one text row per entry of
 * DataLists.convertTexts, then posts a validated amount to the convertCoin endpoint.
 */
public class CoinConvertActivity extends AppCompatActivity {

    public Context context;
    public TextView totalCoin;
    public EditText coinInput;
    public Toolbar toolbar;
    public TextView toolbarTitle, moneyText, submitButton;
    public RelativeLayout coinRelative;
    /**
     * Shared PrefsHelper instance; every label and the api_token are read from it by key, so the
     * text shown depends on what was stored under those keys.
     */
    public PrefsHelper translator = PrefsHelper.instance;
    public LinearLayout linearConvert;
    /**
     * Upper bound handed to RangeInputFilter; stays null when the launching intent carries no
     * "coin" extra.
     */
    public String coinExtra;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_convert_n);

        context = this;

        totalCoin = findViewById(R.id.total_coin);
        coinInput = findViewById(R.id.enterCoin);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        coinRelative = findViewById(R.id.coin_relative);
        moneyText = findViewById(R.id.money_text);
        submitButton = findViewById(R.id.submit);
        linearConvert = findViewById(R.id.linear_convert);

        moneyText.setText(translator.getPref(context,"convert_available_balance" ));
        submitButton.setText(translator.getPref( context, "convert_convert_now" ));
        coinInput.setHint(translator.getPref( context,"convert_enter_coins" ));

        // A row whose entry fails to read leaves its slot in textViews null and adds no view, so
        // the remaining rows still appear in their original order.
        TextView[] textViews = new TextView[DataLists.convertTexts.length()];
        for (int i=0; i<DataLists.convertTexts.length(); i++) {
            try {

                String entryText = DataLists.convertTexts.get(i).toString();
                TextView coinView = new TextView(context);

                coinView.setText(entryText);
                // The size is in scaled pixels, the unit TextView.setTextSize(float) uses.
                coinView.setTextSize(10);
                coinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_dot_gray, 0, 0, 0);
                coinView.setCompoundDrawablePadding(5);
                coinView.setTextColor(getResources().getColor(R.color.text_color_new));
                linearConvert.addView(coinView);
                textViews[i] = coinView;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbarTitle.setText(translator.getPref( context, "convert_label" ));
        setSupportActionBar(toolbar);

        if(getIntent()!=null){
            coinExtra = getIntent().getStringExtra("coin");
        }
        // Bounds are passed as strings, "1" and the coin extra; how they are applied to typed text
        // is decided by RangeInputFilter.
        coinInput.setFilters(new InputFilter[]{new RangeInputFilter("1",coinExtra)});
        // The balance shown comes from the stored "user_coin" value, read through
        // AppUtils.getStoredValue with the shared translator.
        totalCoin.setText(AppUtils.getStoredValue( translator,context, "user_coin", new StringBuilder(), "" ));
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void backbutton(View view) {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, closes the screen and
        // reports the event as handled.
        finish();
        return true;
    }

    /**
     * Checks stop at the first failure and show its message on the input: empty, below 200, not a
     * multiple of 200, then above 100000. Example: 450 fails the multiple check (450 % 200 = 50),
     * while 600 passes every check and is sent as the text "600".
     */
    public void gotoConvertApi(View view) {
        String coin=(AppUtils.getText(coinInput));
        if(coin.equals("") || coin.length()==0){
            coinInput.setError("Enter Coin");
        }
        else if((Integer.parseInt(coin))<200){
            coinInput.setError("Enter Coin minimum 200");
        }
        else if((Integer.parseInt(coin))%200!=0){
            coinInput.setError("Enter Coin multiple of 200");
        }
        else if((Integer.parseInt(coin))>100000){
            coinInput.setError("Maximum limit is 100000");
        }
        else{
            // The keyboard is hidden before the form is hidden.
            InputMethodManager inputManager = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Hiding coinRelative removes the form from view; nothing in this class makes it
            // visible again.
            coinRelative.setVisibility(View.GONE);
            JSONObject postParams = AppUtils.baseParams( context);
            try {
                // Concatenating with "" turns the pref into a String; a null result would be sent
                // as the text "null".
                postParams.put("api_token", "" + translator.getPref( context, "user_token" ));
                // The amount goes out as the validated text, not as a number.
                postParams.put("coin", coin);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            Request request = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/coin/convertCoin", postParams, new CoinConvertSuccessListener( this ), new CoinConvertErrorListener( this ));
            // 10000 ms timeout, one retry and backoff multiplier 1.0, so a timed-out request is
            // sent at most twice.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            MyApplication.getInstance().addToRequestQueue(request);}
    }
}
