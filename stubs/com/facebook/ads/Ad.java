// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad service that cannot be had here.
// Every ad of the stand-in loads at once and, when shown, reports itself watched and closed.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
