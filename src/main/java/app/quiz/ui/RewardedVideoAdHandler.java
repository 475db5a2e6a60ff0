package app.quiz.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Logs each ad callback; only onRewardedVideoCompleted grants a reward, so closing, clicking or an
 * impression earns nothing.
 */
public class RewardedVideoAdHandler implements RewardedVideoAdListener {
    public final ContestFragment container;

    public RewardedVideoAdHandler(ContestFragment contestFragment) {
        this.container = contestFragment;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Rewarded video ad is loaded and ready to be displayed
        Log.e("Container_Activity", "Rewarded video ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Rewarded video ad clicked
        Log.e("Container_Activity", "Rewarded video ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Rewarded Video ad impression
        Log.e("Container_Activity", "Rewarded video ad impression logged!");
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Rewarded Video View Complete - the video has been played to the end.
        Log.e("Container_Activity", "Rewarded video completed!");
        // The reward is submitted only once the video has played to the end. Hardcoded as "20"
        // with source "ads".
        container.submitSpin("20", "ads");
    }

    @Override
    public void onRewardedVideoClosed() {
        // The Rewarded Video ad was closed
        Log.e("Container_Activity", "Rewarded video ad closed!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Rewarded video ad failed to load
        Log.e("Container_Activity", "Rewarded video ad failed to load: " + adError.getErrorMessage());

    }
}
