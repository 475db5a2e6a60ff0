/*
 * Shows a player's result for one contest and lets them share it or move on. onCreate binds the
 * views, starts loading an interstitial ad, reads the contest id from the "id" extra and shows a
 * progress indicator. sendContestResultRequest posts the user token and that id to the
 * contestresult endpoint, and the reply goes to listener objects built around the activity.
 * showContestResult turns a result object into one of three images and the winning amount, and
 * saves the contest id that ViewStats passes on. shareResult saves a JPEG screenshot and offers it
 * through a share chooser.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.b.c.w.JsonObjectRequest;
import app.util.PrefsHelper;
import app.util.ProgressHelper;
import app.activity.callbacks.MegaResultAdListener;
import app.activity.callbacks.MegaResultErrorListener;
import app.activity.callbacks.MegaResultListener;

import com.app.common.network.MyApplication;
import com.app.speedo7.R;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MegaResultActivity extends AppCompatActivity{
    /**
     * Source of the screen's label texts and of the user token, each read by key through getPref.
     */
    public PrefsHelper localizer = PrefsHelper.instance;
    /**
     * Filled from the server reply in showContestResult; ViewStats sends it on as the "id" extra.
     */
    public String contestId;
    public ImageView youWinImage;
    public Intent statsIntent;
    public TextView viewStatsText,shareResultText;
    public RelativeLayout resultBox;
    public Context context;
    /**
     * The contest id this screen was opened with, taken from the launching intent in onCreate and
     * sent in the result request.
     */
    public String contestIdExtra;
    public InterstitialAd interstitialAd;
    public TextView winningAmountText;
    public Boolean isLive;
    public final String TAG = MegaResultActivity.class.getSimpleName();

    public static final int DEFAULT_FLAG = 0 ;
    /**
     * The activity's content view, kept so the permission callback has a View to pass to
     * shareResult.
     */
    public View rootContentView;

    public int resultStatus = DEFAULT_FLAG ;




    /**
     * Static and given the activity, so a holder of the activity can start the request. It reads
     * context and contestIdExtra, so it must run after onCreate has set both.
     */
    public static void sendContestResultRequest(final MegaResultActivity activity) {
        final JSONObject tokenReqData = new JSONObject();
        try {
            tokenReqData.put("api_token",""+activity.localizer.getPref(activity.context,"user_token"));
            tokenReqData.put("contest",""+activity.contestIdExtra);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest contestResultRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.BASE_URL + "api/contestresult",tokenReqData, new MegaResultListener(activity), new MegaResultErrorListener(activity));
        // Volley waits 2500 ms, then retries once with the timeout grown by the default
        // multiplier: 2500 + 2500 × 1 = 5000 ms for the second try.
        contestResultRequest.setRetryPolicy(new DefaultRetryPolicy(2500,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the app-wide request queue; the reply arrives later through MegaResultListener
        // or MegaResultErrorListener.
        MyApplication.getInstance().addToRequestQueue(contestResultRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mega_result);
        context = this;
        // android.R.id.content is the frame that holds the inflated layout.
        rootContentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The ad load is started here and reported to MegaResultAdListener; onDestroy releases the
        // ad.
        interstitialAd =  new InterstitialAd(context,"YOUR_PLACEMENT_ID");
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new MegaResultAdListener(this))
                        .build());
        winningAmountText = findViewById(R.id.winning_amout);
        viewStatsText = findViewById(R.id.view_stat);
        shareResultText = findViewById(R.id.share_result);
        ImageView back = findViewById(R.id.result_quiz_back);
        youWinImage = findViewById(R.id.you_win);
        resultBox = findViewById(R.id.result_box);
        viewStatsText.setText(localizer.getPref(context,"games_stats_view_stat"));
        shareResultText.setText(localizer.getPref(context,"games_stats_share"));


        // contestIdExtra stays null when the "id" extra is absent.
        if(getIntent()!=null) {
            contestIdExtra = getIntent().getStringExtra("id");
        }

        ProgressHelper.show(context);
    

    }


    /**
     * The View parameter is not read; it lets the method serve as a click handler and lets
     * onRequestPermissionsResult call it again. On Android M and later the write-storage
     * permission is checked at run time; below M it counts as held.
     */
    public void shareResult(View vi) {

        final Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        boolean mPermissionGranted = false ;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1. The answer arrives asynchronously, so this call returns without
                // sharing.
                ActivityCompat.requestPermissions(MegaResultActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},  1);
            } else {
                mPermissionGranted = true ;
            }
        } else {
            mPermissionGranted = true ;
        }



        // The screenshot is written only once the storage permission is held. Without it the
        // permission is asked for, and its grant comes back to onRequestPermissionsResult.
        if( mPermissionGranted ) {
            try {

                // image naming and path  to include sd card  appending name you choose for file
                String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

                // create bitmap screen capture
                View v1 = getWindow().getDecorView().getRootView();
                // The drawing cache is on only long enough for createBitmap to take a copy, then
                // it is switched off again.
                v1.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);

                File imageFile = new File(mPath);

                FileOutputStream outputStream = new FileOutputStream(imageFile);
                int quality = 100;
                // Quality 100 is the top of compress's 0–100 range.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();

                shareImageFile(imageFile);
            } catch (Throwable e) {
                // Every failure above, such as no write access, a null drawing cache or
                // FileProvider rejecting the path, is caught as a Throwable and only logged, so no
                // chooser appears.
                e.printStackTrace();
            }

            // Draws the screen into a bitmap that is not used afterwards
            View rootView = rootContentView.getRootView();
            Bitmap image = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            rootView.draw(canvas);

        }





    }

    public final void shareImageFile(File file) {

        // getUriForFile builds a content URI under the authority package name + ".provider". It
        // throws IllegalArgumentException when the file lies outside the provider's configured
        // paths, and that exception reaches shareResult's catch.
        Uri fileUri = FileProvider.getUriForFile(MegaResultActivity.this,
                context.getApplicationContext().getPackageName() + ".provider" , file );

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*"); //If you are sharing images
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "QuizPlay Quiz");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, you can win up to 1 crore daily on QuizPlay. Download Now: links.example/download");

        // Gives the app picked in the chooser read access to the content URI; without it the
        // receiver could not open the image.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        try {
            // When no app can handle the send, starting the chooser throws
            // ActivityNotFoundException and a toast is shown instead.
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Each string field falls back to "" when missing or null. There are three outcomes. With
     * isLive true and amIWon true, the win image shows with the result box. With isLive true and
     * amIWon false, the better-luck image shows and the box is hidden. With isLive false, the
     * pending image shows and the box is hidden. A JSONException, such as one from a non-boolean
     * isLive, skips every view update after the failing read.
     */
    public final void showContestResult(JSONObject resultDetails)  {
        try {
            // The field set here is what ViewStats sends; the local of the same name further down
            // does not change it.
            contestId = resultDetails.isNull("contestId") ? "" : resultDetails.getString("contestId");
            String contestFees = resultDetails.isNull("contestFees") ? "" : resultDetails.getString("contestFees");
            String contestWinningFees = resultDetails.isNull("contestWinningFees") ? "" : resultDetails.getString("contestWinningFees");
            String playingDateTime = resultDetails.isNull("playingDateTime") ? "" : resultDetails.getString("playingDateTime");
            String contestEndDatetime = resultDetails.isNull("contestEndDatetime") ? "" : resultDetails.getString("contestEndDatetime");
            String playingTimeTaken = resultDetails.isNull("playingTimeTaken") ? "" : resultDetails.getString("playingTimeTaken");
            String howMuchIWon = resultDetails.isNull("howMuchIWon") ? "" : resultDetails.getString("howMuchIWon");
            String playingQuestionAttempted = resultDetails.isNull("playingQuestionAttempted") ? "" : resultDetails.getString("playingQuestionAttempted");
            String contestRank = resultDetails.isNull("contest_rank") ? "" : resultDetails.getString("contest_rank");
            String contestMode = resultDetails.isNull("contestMode") ? "" : resultDetails.getString("contestMode");

            // A missing or null isLive or amIWon counts as false. A result with only isLive set to
            // true therefore shows better luck.
            isLive = !resultDetails.isNull("isLive") && resultDetails.getBoolean("isLive");
            Boolean amIWon = !resultDetails.isNull("amIWon") && resultDetails.getBoolean("amIWon");
            String contestId = resultDetails.isNull("contestId") ? "" : resultDetails.getString("contestId");
            if(isLive){
                if (amIWon) {
                    youWinImage.setBackground(MegaResultActivity.this.getResources().getDrawable(R.drawable.youwin_text));
                    youWinImage.setVisibility(View.VISIBLE);
                    resultBox.setVisibility(View.VISIBLE);

                } else {
                    youWinImage.setBackground(MegaResultActivity.this.getResources().getDrawable(R.drawable.betterluck_icon));
                    youWinImage.setVisibility(View.VISIBLE);
                    resultBox.setVisibility(View.GONE);

                }
            }else {
                youWinImage.setBackground(MegaResultActivity.this.getResources().getDrawable(R.drawable.result_pending));
                youWinImage.setVisibility(View.VISIBLE);
                resultBox.setVisibility(View.GONE);

            }

            if (contestMode.equals("2")) {
                viewStatsText.setVisibility(View.VISIBLE);
            } else {
                viewStatsText.setVisibility(View.VISIBLE);
            }

            // The amount text is set in all three outcomes, also when the result box is hidden; a
            // missing howMuchIWon shows an empty text.
            winningAmountText.setText(howMuchIWon);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Opens LeatherBoardContastActivity with the contest id from the last result shown.
     */
    public void ViewStats(View vi){
        statsIntent = new Intent(context,LeatherBoardContastActivity.class);
        statsIntent.putExtra("id",""+contestId);
        startActivity(statsIntent);
    }

    public void backtoHome(View vi){
        Intent intent = new Intent(MegaResultActivity.this, QuizMainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task before QuizMainActivity
        // starts, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        MegaResultActivity.this.finish();
    }
    public void gotoHomeScreen(View vi){
        // Same steps as backtoHome.
        Intent intent = new Intent(MegaResultActivity.this, QuizMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        MegaResultActivity.this.finish();
    }





    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        // Ends the screen directly instead of running the default back handling.
        finish();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and the reference dropped before super.onDestroy, so it does not
        // outlive the activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults means the request was cancelled, and nothing is done. Only the
        // first result is read and the request code is not compared, so any granted request
        // reaching this callback starts the share again.
        if( grantResults.length > 0 ) {
            int result = grantResults[0];
            // Goes on with the share that asked for the permission.
            if (result == PackageManager.PERMISSION_GRANTED) {
                shareResult(rootContentView);
            }
        }

    }
}
