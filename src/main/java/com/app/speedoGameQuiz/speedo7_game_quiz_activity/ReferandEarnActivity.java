/*
 * Shows the player's referral screen: captions read from stored preferences, a banner ad, and
 * buttons that share or copy the referral text. onCreate fills the views, sets up the toolbar,
 * logs an analytics event, starts the banner and posts the user token to the referral endpoint,
 * whose listeners get this activity. The share methods send whatever shareText holds at the moment
 * of the tap, and copytext copies whatever referCodeText shows then.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import app.util.AppUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.activity.callbacks.ReferandEarnAdListener;
import app.activity.callbacks.ReferandEarnErrorListener;
import app.activity.callbacks.ReferandEarnResponseListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferandEarnActivity extends AppCompatActivity {
    public TextView referCodeText;
    public AdView adView;
    public LinearLayout bannerContainer;
    public Context context;
    public Activity activity;
    public FirebaseAnalytics analytics;
    public String referCode;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public FrameLayout referLayout;
    public String shareText;
    public PrefsHelper prefs = PrefsHelper.instance;
    public TextView refer1Text, refer2Text, shareCodeText, moreText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referand_earn_new);

        context = this;
        activity = this;
        referCodeText = findViewById(R.id.referal_code);
        referLayout = findViewById(R.id.referllayout);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        bannerContainer = findViewById(R.id.banner_container);

        refer1Text = findViewById(R.id.refer_1_text);
        refer2Text = findViewById(R.id.refer_2_text);
        shareCodeText = findViewById(R.id.share_code_text);
        moreText = findViewById(R.id.more_text);

        refer1Text.setText(prefs.getPref(context, "refer_refer_text_1"));
        refer2Text.setText(prefs.getPref(context, "refer_refer_text_2"));
        shareCodeText.setText(prefs.getPref(context, "refer_share_text"));
        moreText.setText(prefs.getPref(context, "refer_refer_more"));
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        // The up arrow it enables is handled by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gen_white));
        toolbarTitle.setText(prefs.getPref(context, "lebel_refer_earn"));


        setSupportActionBar(toolbar);

        AudienceNetworkAds.initialize(this);
        analytics = FirebaseAnalytics.getInstance(context);
        // Logs a "select_content" event with a bundle built from "referandearn" for both
        // arguments, once each time this screen is created.
        Bundle bundle = AppUtils.createBundle("referandearn", "referandearn");
        analytics.logEvent("select_content", bundle);

        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);


        AdListener adListener = new ReferandEarnAdListener(this);

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        // The banner is added to bannerContainer straight after the load request, so it takes its
        // place in the layout while the ad is still loading.
        bannerContainer.addView(adView);

        adView.loadAd();

        // The body starts from AppUtils.baseParams and adds the user token; a null token becomes
        // the text "null" because of the "" prefix.
        JSONObject data = AppUtils.baseParams(context);
        try {
            data.put("api_token", "" + prefs.getPref(context, "user_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/users/referal",
                data,
                new ReferandEarnResponseListener(this),
                new ReferandEarnErrorListener(this)
        );

        // 10000 ms on the first attempt and one retry. With multiplier 1.0, Volley doubles the
        // timeout to 20000 ms for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0F));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Shares through the Facebook app when one is installed. It searches the apps that accept this
     * plain-text ACTION_SEND for a package name containing the app's id, then pins the intent to
     * the first match. When none matches, the intent is replaced by a browser view of the web
     * sharer link, which carries only the fixed link and not shareText.
     */
    public void sharecodeinfb(View view) {

        Activity activity = this.activity;
        String text = shareText;
        boolean found = false;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse("www.xyz.com"));


        // See if official Facebook app is found
        PackageManager packageManager = activity.getPackageManager();
        // queryIntentActivities lists only apps able to take this exact intent, so any component
        // chosen from it is known to accept the send.
        List<ResolveInfo> list = packageManager.queryIntentActivities(share, 0);
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo.packageName.contains("com.facebook.katana")) {
                ActivityInfo ai = resolveInfo.activityInfo;
                ComponentName component = new ComponentName(ai.applicationInfo.packageName, ai.name);
                share.addCategory(Intent.CATEGORY_LAUNCHER);
                share.setComponent(component);
                found = true;
                break;
            }
        }

        // As fallback, launch sharer.php in a browser
        if (!found) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=";
            String url = sharerUrl + "www.xyz.com";
            share = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        activity.startActivity(share);
    }

    /**
     * Same lookup as sharecodeinfb, but for the Instagram package and with no web fallback. When
     * no match is found, the intent stays untargeted and the system resolves it to any app that
     * takes plain-text sends.
     */
    public void sharecodeininstagram(View view) {
        Activity activity = this.activity;
        String text = shareText;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(""));


        // See if official Instagram app is found
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(share, 0);
        for (ResolveInfo resolveInfo : list) {
            if (resolveInfo.activityInfo.packageName.contains("com.instagram.android")) {
                ActivityInfo ai = resolveInfo.activityInfo;
                ComponentName component = new ComponentName(ai.applicationInfo.packageName, ai.name);
                share.addCategory(Intent.CATEGORY_LAUNCHER);
                share.setComponent(component);
                // The loop stops at the first matching activity, so when the app offers several
                // share targets, the first one listed is used.
                break;
            }
        }
        activity.startActivity(share);
    }

    /**
     * Copies the code as shown on screen, not the referCode field, as plain text with the clip
     * label "label". A short snackbar over referLayout names the copied code, e.g. "ABC123 Copied
     * to Clipboard".
     */
    public void copytext(View view) {
        String strCode = referCodeText.getText().toString();
        String msgCopy = referCodeText.getText().toString()+" Copied to Clipboard";
        Snackbar snackBarresponse = Snackbar.make(referLayout, msgCopy, Snackbar.LENGTH_SHORT);
        snackBarresponse.setBackgroundTint(getResources().getColor(R.color.colorPrimary));
        snackBarresponse.show();
        ClipboardManager clipboard1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", strCode);
        clipboard1.setPrimaryClip(clip);

    }


    /**
     * The banner is destroyed before super.onDestroy runs, while the activity is still intact.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Every menu item, including the toolbar's up arrow, simply closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * setPackage pins the send to the WhatsApp package, so no chooser appears. If that package is
     * missing, startActivity throws ActivityNotFoundException and a toast says so.
     */
    public void sharewhatsapp(View view) {
        Intent sendIntent = new Intent("android.intent.action.SEND"); //action you want to perform
        sendIntent.setType("text/plain");
        sendIntent.setPackage("com.whatsapp"); //selected package will go here
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        try {
            Objects.requireNonNull(context).startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the player pick any app that accepts plain text, through a chooser titled "Share URL",
     * sending shareText with a fixed subject.
     */
    public void shareyourcode(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sendIntent, "Share URL"));
    }
}
