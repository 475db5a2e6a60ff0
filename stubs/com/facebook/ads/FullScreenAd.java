// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad service that cannot be had here.
// The part the interstitial and the rewarded video share: loadAd() reports loaded on the main looper, and show()
// of a loaded ad reports it shown on the main looper, unless the ad was destroyed first.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    L listener;
    private boolean loaded;
    private boolean destroyed;

    /** Tells the listener that the ad was shown and closed. */
    abstract void reportShown(L listener);

    @Override
    public void loadAd() {
        // Loads never fail, so onError never comes, unlike in the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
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
            if (!destroyed && listener != null) {
                reportShown(listener);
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
