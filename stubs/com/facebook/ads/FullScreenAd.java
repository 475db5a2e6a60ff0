// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad service that cannot be had here.
// The part the interstitial and the rewarded video share: loadAd() reports loaded on the main looper, and show()
// of a loaded ad reports it shown on the main looper, unless the ad was destroyed first.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd implements Ad {
    private boolean loaded;
    private boolean destroyed;

    /** Tells the listener, if any, that the ad loaded. */
    abstract void reportLoaded();

    /** Tells the listener, if any, that the ad was shown and closed. */
    abstract void reportShown();

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            reportLoaded();
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                reportShown();
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
