/*
 * Callbacks for a rewarded video ad on QuizHomeFragment, most of which only log. A load moves
 * currentPosListItem from 1 to 2. A finished video posts a spin result through
 * QuizHomeFragment.postSpinResult.
 */
package app.quiz.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class QuizHomeAdListener implements RewardedVideoAdListener {
    public final QuizHomeFragment ownerFragment;

    public QuizHomeAdListener(QuizHomeFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }
    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("QuizHomeFragment", "Rewarded video ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("QuizHomeFragment", "Rewarded video ad is loaded and ready to be displayed!");
        // Only a value of exactly 1 moves on, so repeated loads never push it past 2. Any other
        // value is left as it is.
        if(ownerFragment.currentPosListItem==1) ownerFragment.currentPosListItem++;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("QuizHomeFragment", "Rewarded video ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("QuizHomeFragment", "Rewarded video ad impression logged!");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.e("QuizHomeFragment", "Rewarded video completed!");
        // A completed video sends the fixed arguments "20", "ads" and "2". Closing the ad before
        // the end sends nothing.
        QuizHomeFragment.postSpinResult(ownerFragment,"20","ads","2");
    }

    @Override
    public void onRewardedVideoClosed() {
        Log.e("QuizHomeFragment", "Rewarded video ad closed!");
    }
}
