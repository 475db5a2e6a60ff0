// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad service that cannot be had here.
// There is no network to start: initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
