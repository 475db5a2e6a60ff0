/*
 * Interstitial ad callbacks for the mega result screen, logging under the activity's TAG. Both
 * load and error call MegaResultActivity.sendContestResultRequest, so the result is requested
 * whether or not an ad arrives. Showing the ad is gated on the activity's shared resultStatus
 * field.
 */
package app.activity.callbacks;

import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.MegaResultActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class MegaResultAdListener implements InterstitialAdListener {
    public final MegaResultActivity activity;

    public MegaResultAdListener(MegaResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(activity.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial ad dismissed callback
        Log.e(activity.TAG, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(activity.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        MegaResultActivity.sendContestResultRequest(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        Log.e(activity.TAG, "Interstitial ad is loaded and ready to be displayed!");
        MegaResultActivity.sendContestResultRequest(activity);
        // Example: resultStatus 0 and a loaded ad show the ad and raise resultStatus to 1. Any
        // later onAdLoaded still sends the request but skips showing.
        if (activity.resultStatus == 0 && activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
            activity.resultStatus++;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.e(activity.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(activity.TAG, "Interstitial ad impression logged!");
    }
}
