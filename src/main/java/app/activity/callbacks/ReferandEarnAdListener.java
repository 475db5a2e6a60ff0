/*
 * Ad callback for ReferandEarnActivity whose four methods only write log lines under the tag
 * "ReferandEarnActivity". Nothing is retried, shown or passed back to the activity, which the
 * constructor does not keep.
 */
package app.activity.callbacks;

import app.util.AppUtils;
import android.util.Log;

import com.app.speedoGameQuiz.speedo7_game_quiz_activity.ReferandEarnActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class ReferandEarnAdListener implements AdListener {

    public ReferandEarnAdListener(ReferandEarnActivity activity) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Rewarded ad is loaded and ready to be displayed
        Log.e("ReferandEarnActivity", "Rewarded video ad is loaded and ready to be displayed!");
    }

    /**
     * The load error's message is appended to a fixed prefix through AppUtils.newBuilder, and no
     * other error detail is recorded.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("ReferandEarnActivity", AppUtils.newBuilder("Rewarded video ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.e("ReferandEarnActivity", "Rewarded video ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.e("ReferandEarnActivity", "Rewarded video ad impression logged!");
    }

}
