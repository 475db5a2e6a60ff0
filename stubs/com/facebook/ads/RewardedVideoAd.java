// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad service that cannot be had here.
// loadAd() reports onAdLoaded on the main looper; show() then reports the impression, the video watched to
// the end (onRewardedVideoCompleted) and the ad closed (onRewardedVideoClosed).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    private RewardData rewardData;

    /**
     * Context and placement id are ignored, unlike in the SDK.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    @Override
    void reportShown(RewardedVideoAdListener listener) {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
