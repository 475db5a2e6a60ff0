package app.activity.callbacks;

import app.util.AppUtils;
import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.QuizResultActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class QuizResultAdListener implements InterstitialAdListener {

    public final QuizResultActivity activity;

    public QuizResultAdListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("QuizResultActivity", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("QuizResultActivity", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("QuizResultActivity", AppUtils.newBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
        // A load failure still fetches the result, so the result screen never waits on the ad.
        QuizResultActivity.fetchResult(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.e("QuizResultActivity", "Interstitial ad is loaded and ready to be displayed!");
        // The result is fetched before the ad is shown, in both load outcomes.
        QuizResultActivity.fetchResult(activity);
        // clickAd works as a show-once guard. The ad is shown only while it is 0, after which
        // it becomes 1, so a later load callback shows nothing.
        if (activity.clickAd == 0) {
            if (activity.interstitialAd.isAdLoaded()) {
                activity.interstitialAd.show();
                activity.clickAd++;
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.e("QuizResultActivity", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("QuizResultActivity", "Interstitial ad impression logged!");
    }

}
