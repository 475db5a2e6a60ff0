/*
 * Shows the wallet screen. Two neumorphic tabs, money and coin, switch a ViewPager fed by
 * WithdrawPagerAdapter and restyle the tab captions and info icons. onCreateView binds views, sets
 * captions from PrefsHelper keys and logs an analytics event. onStart posts the user token to
 * api/users/myprofile, with WalletResponseListener and WalletErrorLogListener handling the reply.
 * The info icons open dialogs showing the balance strings held in this fragment's fields, plus one
 * row per entry of the matching DataLists text array, so the dialogs show whatever those fields
 * hold at tap time.
 */
package app.quiz.ui;

import app.util.AppConstants;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.quiz.adapter.WithdrawPagerAdapter;
import app.util.AppUtils;
import app.util.DataLists;
import app.util.PrefsHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import soup.neumorphism.NeumorphCardView;

public class WalletFragment extends Fragment implements View.OnClickListener {
    public NeumorphCardView moneyTab;
    public NeumorphCardView coinTab;
    public TextView totalMoneyText, moneyText,coinStaticText,cashText, totalCoinText, coinText, totalMoneyDialog, totalCashDialog,
            dialogMoneyText,dialogCashText,dialogCoinText,dialogBonusText;
    public TextView totalCoinDialog, totalBonusDialog;
    public Context context;
    public PrefsHelper strings = PrefsHelper.instance;
    /**
     * Balance strings shown by the info dialogs. A null one makes its TextView show empty text.
     */
    public String coinBalance, coinsBalance, bonusBalance, moneyBalance, cashBalance;
    public FirebaseAnalytics analytics;
    public View rootView;
    public ImageView moneyInfoIcon,coinInfoIcon;
    public WithdrawPagerAdapter walletPagerAdapter;
    public ViewPager viewPager;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wallet_new, container, false);
        context = getActivity();
        viewPager = (ViewPager) rootView.findViewById(R.id.wallet_view_pager);
        moneyTab = (NeumorphCardView) rootView.findViewById(R.id.money_tab);
        coinTab = (NeumorphCardView) rootView.findViewById(R.id.coin_tab);
        totalMoneyText = (TextView) rootView.findViewById(R.id.total_money);
        moneyText = (TextView) rootView.findViewById(R.id.money_text);
        totalCoinText = (TextView) rootView.findViewById(R.id.total_coin);
        coinText = (TextView) rootView.findViewById(R.id.coin_text);
        coinStaticText=(TextView)rootView.findViewById(R.id.coin_static_text);
        cashText=(TextView)rootView.findViewById(R.id.cash_text);
        moneyInfoIcon = (ImageView) rootView.findViewById(R.id.money_info_icon);
        coinInfoIcon=(ImageView) rootView.findViewById(R.id.coin_info_icon);
        // These two point at the root layout's views until a coin dialog opens; then they are
        // reassigned to that dialog's views.
        totalCoinDialog = (TextView) rootView.findViewById(R.id.total_coin_dialog);
        totalBonusDialog = (TextView) rootView.findViewById(R.id.total_bonus_dialog);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        WithdrawFragment userProfileFragment = new WithdrawFragment();

        // coinText uses the same wallet_available_balance key as moneyText. The _1 and _2 keys
        // fill the cash and coin captions.
        moneyText.setText(strings.getPref(context,"wallet_available_balance"));
        cashText.setText(strings.getPref(context,"wallet_available_balance_1"));
        coinText.setText(strings.getPref(context,"wallet_available_balance"));
        coinStaticText.setText(strings.getPref(context,"wallet_available_balance_2"));
        moneyTab.setOnClickListener(this);
        coinTab.setOnClickListener(this);
        moneyInfoIcon.setOnClickListener(this);
        coinInfoIcon.setOnClickListener(this);
        // The adapter gets the activity's fragment manager rather than this fragment's child
        // manager, so its pages are managed at activity level.
        walletPagerAdapter = new WithdrawPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(walletPagerAdapter);
        analytics = FirebaseAnalytics.getInstance(context);
        // Logs a SELECT_CONTENT event with the "wallet" entry each time the view is created.
        Bundle bundle = AppUtils.createBundle("wallet", "wallet");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no progress indicator here, unlike ProfileFragment. The request is re-sent on
        // every start, so the balances are fetched again each time the wallet starts.
        JSONObject WalletParams = new JSONObject();
        try {
            WalletParams.put("api_token", "" + strings.getPref(context, "user_token"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest walletRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/users/myprofile", WalletParams, new WalletResponseListener(this), new WalletErrorLogListener(this));
        // 10 s timeout, one retry, multiplier 1 so the retry also waits 10 s.
        walletRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1F));
        MyApplication.getInstance().addToRequestQueue(walletRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.money_info_icon:

                TextView[] textviews2;
                // A new Dialog is built on each tap, so rows from earlier taps never pile up; the
                // dialog text fields are rebound to this dialog's views.
                final Dialog moneyDialog = new Dialog(context);
                moneyDialog.setContentView(R.layout.dailog_money_new);
                Window window2 = moneyDialog.getWindow();
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                window2.setBackgroundDrawableResource(android.R.color.transparent);

                LinearLayout linear2 = (LinearLayout) moneyDialog.findViewById(R.id.linear_money_dailog);
                totalMoneyDialog = (TextView) moneyDialog.findViewById(R.id.total_money_dialog);
                totalCashDialog=(TextView)moneyDialog.findViewById(R.id.total_cash_dialog);
                dialogCashText=(TextView)moneyDialog.findViewById( R.id.dialog_cash_text);
                dialogMoneyText=(TextView)moneyDialog.findViewById(R.id.dialog_money_text);

                dialogCashText.setText(strings.getPref(context,"wallet_available_cash"));
                dialogMoneyText.setText(strings.getPref(context,"wallet_available_money"));
                // The balances are copied in when the dialog opens; a later change to the fields
                // does not update a dialog already showing.
                totalMoneyDialog.setText(moneyBalance);
                totalCashDialog.setText(cashBalance);
                // Adds one gray-dot row per entry of DataLists.moneyInfoTexts. An empty list shows only
                // the two totals. A failed get() skips that row and leaves its array slot null.
                textviews2 = new TextView[DataLists.moneyInfoTexts.length()];
                // Each row is 10sp white text with a gray dot drawable on its left and 5 px
                // between dot and text.
                for (int i = 0; i < DataLists.moneyInfoTexts.length(); i++) {
                    try {
                        String moneyValue = DataLists.moneyInfoTexts.get(i).toString();
                        TextView colorTextView = new TextView(context);
                        colorTextView.setText(moneyValue);
                        colorTextView.setTextSize(10);
                        colorTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_dot_gray, 0, 0, 0);
                        colorTextView.setCompoundDrawablePadding(5);
                        colorTextView.setTextColor(getResources().getColor(R.color.gen_white));

                        linear2.addView(colorTextView);
                        textviews2[i] = colorTextView;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                moneyDialog.show();
                break;

            case R.id.coin_info_icon:
                TextView[] textviews;
                final Dialog coinDialog = new Dialog(context);
                coinDialog.setContentView(R.layout.dailog_coin_new);
                Window window3 = coinDialog.getWindow();
                window3.setBackgroundDrawableResource(android.R.color.transparent);

                LinearLayout linear = (LinearLayout) coinDialog.findViewById(R.id.linear_coin_dailog);
                // Overwrites the references bound in onCreateView, so from now on these fields
                // refer to the dialog's views, not the root layout's.
                totalCoinDialog = (TextView) coinDialog.findViewById(R.id.total_coin_dialog);
                totalBonusDialog = (TextView) coinDialog.findViewById(R.id.total_bonus_dialog);
                dialogCoinText=(TextView)coinDialog.findViewById( R.id.dialog_coin_text);
                dialogBonusText=(TextView)coinDialog.findViewById(R.id.dialog_bonus_text);

                dialogCoinText.setText(strings.getPref(context,"wallet_available_coins"));
                dialogBonusText.setText(strings.getPref(context,"wallet_available_bonus"));
                // As in the money dialog, the values are the balance fields at tap time, and a
                // null shows as empty.
                totalCoinDialog.setText(coinsBalance);
                totalBonusDialog.setText(bonusBalance);
                // Same row building as the money dialog, using DataLists.coinInfoTexts.
                textviews = new TextView[DataLists.coinInfoTexts.length()];
                for (int i = 0; i < DataLists.coinInfoTexts.length(); i++) {
                    try {
                        String dialogValue = DataLists.coinInfoTexts.get(i).toString();
                        TextView colorTextView = new TextView(context);
                        colorTextView.setText(dialogValue);
                        colorTextView.setTextSize(10);
                        colorTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_dot_gray, 0, 0, 0);
                        colorTextView.setCompoundDrawablePadding(5);
                        colorTextView.setTextColor(getResources().getColor(R.color.gen_white));

                        linear.addView(colorTextView);
                        textviews[i] = colorTextView;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                coinDialog.show();
                break;

            // Coin tab: shows pager page 1 and gives the coin tab shape type 1 and the money tab
            // 0. The coin captions turn green_new and the money and cash captions text_color_new.
            case R.id.coin_tab:

                // Page indices 0 and 1 must match the page order in WithdrawPagerAdapter.
                viewPager.setCurrentItem(1);

                coinTab.setShapeType(1);
                moneyTab.setShapeType(0);
                // Shadow colours are the same for both tabs in both branches; only shape type,
                // caption colours and icons differ.
                coinTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
                coinTab.setShadowColorLight(getResources().getColor(R.color.dull_white));
                moneyTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
                moneyTab.setShadowColorLight(getResources().getColor(R.color.dull_white));
                coinText.setTextColor(getResources().getColor(R.color.green_new));
                moneyText.setTextColor(getResources().getColor(R.color.text_color_new));
                cashText.setTextColor(getResources().getColor(R.color.text_color_new));
                coinStaticText.setTextColor(getResources().getColor(R.color.green_new));
                // The active tab's info icon turns green and the other uses the font colour.
                moneyInfoIcon.setImageResource(R.drawable.info_fontcolor);
                coinInfoIcon.setImageResource(R.drawable.info_green);

                break;
            // Money tab mirrors the coin case: page 0, money tab set to shape 1, money and cash
            // captions green, coin captions back to text_color_new.
            case R.id.money_tab:

                viewPager.setCurrentItem(0);
                coinTab.setShapeType(0);
                moneyTab.setShapeType(1);

                moneyTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
                moneyTab.setShadowColorLight(getResources().getColor(R.color.dull_white));
                coinTab.setShadowColorDark(getResources().getColor(R.color.gen_black));
                coinTab.setShadowColorLight(getResources().getColor(R.color.dull_white));
                moneyText.setTextColor(getResources().getColor(R.color.green_new));
                coinText.setTextColor(getResources().getColor(R.color.text_color_new));
                cashText.setTextColor(getResources().getColor(R.color.green_new));
                coinStaticText.setTextColor(getResources().getColor(R.color.text_color_new));
                moneyInfoIcon.setImageResource(R.drawable.info_green);
                coinInfoIcon.setImageResource(R.drawable.info_fontcolor);

                break;
        }
    }
}
