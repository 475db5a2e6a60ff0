/*
 * Rewarded video ad callbacks for the practise result screen. PractiseResultActivity.loadMyResult
 * runs both when the ad fails and when it is closed, so the result appears either way. The other
 * events do nothing apart from a null check on load.
 */
package app.activity.callbacks;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.PractiseResultActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.Objects;

public class PractiseRewardAdListener implements RewardedVideoAdListener {

    public final PractiseResultActivity activity;

    public PractiseRewardAdListener(PractiseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Rewarded video ad failed; show the result anyway
        activity.loadMyResult();
    }


    @Override
    public void onAdLoaded(Ad ad) {
        // Throws NullPointerException here if the listener was built with a null activity.
        Objects.requireNonNull(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }


    @Override
    public void onRewardedVideoClosed() {
        // The rewarded video ad was closed
        activity.loadMyResult();
    }
}
