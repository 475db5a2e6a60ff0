/*
 * Interstitial ad callbacks for the challenge result screen. Both a load and a load failure call
 * activity.fetchResult, so the result is requested whether or not an ad arrives. The other
 * callbacks only log. Showing the ad is gated on the activity's shared pendingCount field being
 * zero, and each show raises it.
 */
package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ChallengeQuizResultActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ChallengeResultAdListener implements InterstitialAdListener {

    public final ChallengeQuizResultActivity activity;

    public ChallengeResultAdListener(ChallengeQuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("ChallengeResultActivity", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial ad dismissed callback
        Log.e("ChallengeResultActivity", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("ChallengeResultActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
        activity.fetchResult();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        Log.e("ChallengeResultActivity", "Interstitial ad is loaded and ready to be displayed!");

        activity.fetchResult();
        // Example: with pendingCount 0 and the ad ready, the ad shows and pendingCount becomes 1.
        // A later onAdLoaded still fetches the result but skips showing the ad.
        if (activity.pendingCount == 0 && activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
            activity.pendingCount++;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.e("ChallengeResultActivity", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("ChallengeResultActivity", "Interstitial ad impression logged!");
    }
}
