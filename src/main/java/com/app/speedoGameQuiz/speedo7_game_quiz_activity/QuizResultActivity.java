/*
 * Shows the outcome of one quiz play and lets the player share it, compare it or leave. onCreate
 * reads the play id from the launching intent, starts loading a full-screen ad and shows a
 * progress indicator. fetchResult then posts that id with the stored user token, and applyResult
 * turns the returned JSON into either the win view or the better-luck view, saving the contest id
 * and the result-live flag as it goes. gotoallResult reads those two saved fields, so until
 * applyResult has run it reports the result as not published. Sharing writes a screenshot to
 * external storage, asking for storage permission first when it is missing.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import app.util.AppConstants;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.activity.callbacks.QuizResultAdListener;
import app.activity.callbacks.QuizResultErrorListener;
import app.activity.callbacks.QuizResultSuccessListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizResultActivity extends AppCompatActivity {
    /**
     * Preference helper through which this screen reads its button captions and the user's API
     * token, always with this activity as the context.
     */
    public PrefsHelper prefs = PrefsHelper.instance;
    public ImageView youWinImage;
    public RelativeLayout resultBox;
    public Context context;
    /**
     * Id of the play whose result is shown, taken from the "id" extra. It stays null when the
     * extra is absent, and both fetchResult and ViewStats then send the text "null".
     */
    public String playId;
    public String contestId;
    public TextView winningAmountText,viewStatsText,shareResultText;
    /**
     * Server's "isresultLive" value as text. gotoallResult opens the winner list only when it is
     * exactly "true", and a response without the key sets it to "".
     */
    public String resultLive;
    public int clickAd = 0;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result_new);
        // Kept as a field because the static fetchResult reads preferences through callee.context.
        context = this;

        // Stored once here so that onRequestPermissionsResult can call shareResult again with the
        // same view.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        // Held in the interstitialAd field so that onDestroy can release it.
        interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        InterstitialAdListener interstitialAdListener = new QuizResultAdListener(this);

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        interstitialAd.loadAd(loadAdConfig);

        winningAmountText = findViewById(R.id.winning_amout);

        viewStatsText = findViewById(R.id.view_stat);
        shareResultText = findViewById(R.id.share_result);
        ImageView backresultquiz = findViewById(R.id.result_quiz_back);
        youWinImage = findViewById(R.id.you_win);
        resultBox = findViewById(R.id.result_box);

        // Captions come from stored preference keys rather than string resources, so they show
        // whatever text was saved under those keys.
        viewStatsText.setText(prefs.getPref(context, "games_stats_view_stat"));
        shareResultText.setText(prefs.getPref(context, "games_stats_share"));


        if (getIntent() != null) {
            Intent i = getIntent();
            playId = i.getStringExtra("id");
        }
        ProgressHelper.show(context);

    }

    public View contentView;

    /**
     * Captures the window as a JPEG and passes the file to shareImageFile. From API 23
     * (Build.VERSION_CODES.M) onward, WRITE_EXTERNAL_STORAGE is checked at run time and requested
     * with request code 1. Older versions hold it from install, so they go straight to the
     * capture.
     */
    public void shareResult(View view) {
        Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        boolean permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.v("QuizResultActivity", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                permission = false;
            } else {
                Log.v("QuizResultActivity", "Permission is granted");
                permission = true;
            }
        } else {
            Log.v("QuizResultActivity", "Permission is granted");
            permission = true;
        }
        // The screenshot is written only once the storage permission is held. Without it the
        // permission is asked for, and its grant comes back to onRequestPermissionsResult.
        if (permission) {
            // Any failure while capturing, writing or sharing is caught as a Throwable and only
            // printed, so the user gets neither a share sheet nor a message.
            try {
                // image naming and path  to include sd card  appending name you choose for file
                String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

                // create bitmap screen capture
                View v1 = getWindow().getDecorView().getRootView();
                v1.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);

                // The file sits at the root of external storage and is named from the Date's
                // toString text plus ".jpg". That text has one-second precision, so two shares in
                // the same second use one name, and the later write replaces the earlier file.
                File imageFile = new File(mPath);

                FileOutputStream outputStream = new FileOutputStream(imageFile);
                int quality = 100;
                // Quality 100 is the JPEG maximum, the least lossy setting. The stream is flushed
                // and closed before sharing so the receiving app reads a complete file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
                shareImageFile(imageFile);
            } catch (Throwable e) {
                // Several errors may come out with file handling
                e.printStackTrace();
            }

            View v1 = contentView.getRootView();
            Bitmap bitmap = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            v1.draw(canvas);

        }
    }


    /**
     * Wraps the screenshot in a FileProvider content URI under the authority package name +
     * ".provider" and sends it with ACTION_SEND through a chooser. The file must lie in a path
     * that provider is set up to serve; otherwise getUriForFile throws IllegalArgumentException,
     * which the catch in shareResult absorbs.
     */
    public final void shareImageFile(File imageFile) {

        Uri uri = FileProvider.getUriForFile(
                context,
                context.getApplicationContext().getPackageName() + ".provider",
                imageFile);

        Intent simpleIntent = new Intent();
        simpleIntent.setAction(Intent.ACTION_SEND);
        simpleIntent.setType("image/*");
        simpleIntent.putExtra(Intent.EXTRA_SUBJECT, "QuizStar Quiz");
        simpleIntent.putExtra(Intent.EXTRA_TEXT, "Hey, you can win up to 1 crore daily on QuizStar. Download Now: quizstar.example/download");
        // Lets the chosen app read the content URI; without this grant the receiver could not open
        // the file.
        simpleIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        simpleIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);


        try {
            // An ActivityNotFoundException from starting the chooser becomes a short toast instead
            // of a crash.
            startActivity(Intent.createChooser(simpleIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Applies one result object from the server to the screen. Each key is checked with isNull,
     * which is true both for a missing key and for a JSON null, so absent values fall back to ""
     * (or to false for "isWon") instead of throwing. Only the winning amount, the win flag, the
     * result-live flag and the contest id reach the views or the fields. A JSONException from a
     * wrongly typed value stops the rest of the method and is only printed.
     */
    public final void applyResult(JSONObject data) {
        try {
            String playing_date_time = "";
            String winning_amount = "";

            if (!data.isNull("contestId")) {
                String contestId = data.getString("contestId");
            }

            if (!data.isNull("contestFees")) {
                String contestFee = data.getString("contestFees");
            }

            if (!data.isNull("contestWinningFees")) {
                String contestWinningFee = data.getString("contestWinningFees");
            }

            if (!data.isNull("playingDateTime")) {
                playing_date_time = data.getString("playingDateTime");
            }

            if (!data.isNull("contestEndDatetime")) {
                String contestEndDateTime = data.getString("contestEndDatetime");
            }

            if (!data.isNull("playingTimeTaken")) {
                String playingTimeTaken1 = data.getString("playingTimeTaken");
            }

            if (!data.isNull("winningAmount")) {
                winning_amount = data.getString("winningAmount");
            }

            if (!data.isNull("playingQuestionAttempted")) {
                String playingQuestionAttempted1 = data.getString("playingQuestionAttempted");
            }

            if (!data.isNull("contest_rank")) {
                String contestRank1 = data.getString("contest_rank");
            }


            if (!data.isNull("contestMode")) {
                String contestMode1 = data.getString("contestMode");
            }

            if (!data.isNull("isresultLive")) {
                resultLive = data.getString("isresultLive");
            } else {
                resultLive = "";
            }

            // a missing "isWon" counts as a loss
            boolean isWon = false;
            if (!data.isNull("isWon")) {
                isWon = data.getBoolean("isWon");
            }

            // A win shows both the win image and the result box. A loss keeps the image visible
            // but swaps its background to the better-luck drawable, and removes the result box
            // from the layout with GONE.
            if (isWon) {
                youWinImage.setVisibility(View.VISIBLE);
                resultBox.setVisibility(View.VISIBLE);
            } else {
                youWinImage.setVisibility(View.VISIBLE);
                resultBox.setVisibility(View.GONE);
                youWinImage.setBackground(getResources().getDrawable(R.drawable.betterluck_icon));
            }
            // Cleared before the read so that a result without "contestId" leaves "" rather than a
            // value from an earlier call. gotoallResult passes this value on.
            contestId = "";
            if (!data.isNull("contestId")) {
                contestId = data.getString("contestId");
            }
            // Shown as the raw string from the server, so "50" appears as "50", with no currency
            // or formatting added.
            winningAmountText.setText(winning_amount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the per-play statistics screen, using the same "id" extra key that this screen was
     * launched with.
     */
    public void ViewStats(View view) {
        intent = new Intent(context, PractiseResultActivity.class);
        intent.putExtra("id", playId + "");
        startActivity(intent);

    }

    public void backtoHome(View view) {
        finish();
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the current task.
     * QuizMainActivity becomes the only screen, so back cannot return into the quiz flow.
     */
    public void gotoHomeScreen(View view) {
        Intent intent = new Intent(this, QuizMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the winner list for the saved contest, under the extra key "contast", only when
     * resultLive is exactly "true". "false", "", or null (before applyResult has run) all show the
     * long "not published" toast instead.
     */
    public void gotoallResult(View view) {
        if ("true".equals(resultLive)) {
            intent = new Intent(context, WinnerListActivity.class);
            intent.putExtra("contast", contestId);
            startActivity(intent);
        } else {
            Toast.makeText(context, "Result Not Published Yet", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Back only finishes this screen, returning to whatever activity lies below it in the task.
     */
    @Override
    public void onBackPressed() {
        finish();

    }


    /**
     * Set to null after destroy in onDestroy, so the release there happens at most once.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Handles the answer to the storage request made in shareResult. Only the first result is
     * examined and the request code is not, so any granted first permission restarts the share. A
     * denial, or an empty result from a cancelled request, does nothing.
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("QuizResultActivity", "Permission: " + permissions[0] + "was " + grantResults[0]);
            // Goes on with the share that asked for the permission.
            shareResult(contentView);
        }


    }

    public static final int DEFAULT_FLAG = 0;

    /**
     * Builds and queues the POST that loads this play's result. The method is static and works
     * through the activity passed in, whose playId and context must already be set by onCreate.
     * The token and play id are prefixed with "", so a null becomes the text "null" rather than
     * being left out of the body. Success and failure go to listeners built with the same
     * activity.
     */
    public static void fetchResult(QuizResultActivity callee) {

        JSONObject data = new JSONObject();
        try {
            data.put("api_token", "" + callee.prefs.getPref(callee.context, "user_token"));
            data.put("play", "" + callee.playId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request request = new JsonObjectRequest(
                Request.Method.POST,
                AppConstants.BASE_URL + "api/contest/myresult",
                data,
                new QuizResultSuccessListener(callee),
                new QuizResultErrorListener(callee)
        );

        // Volley waits 2500 ms on the first attempt and retries once. With backoff multiplier 1.0
        // it adds the current timeout to itself, so the retry waits 5000 ms, and a dead connection
        // fails after about 7.5 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1.0F));
        MyApplication.getInstance().addToRequestQueue(request);
    }

}
