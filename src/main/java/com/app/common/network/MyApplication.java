/*
 * Keeps the running Application as a static singleton and builds one Volley request queue for the
 * whole app. onCreate starts analytics and the ad SDK, then stores itself in instance, so
 * getInstance returns null until onCreate has run. addToRequestQueue creates the queue on its
 * first call, backed by a disk cache in the "volley" folder under the app cache directory and an
 * HttpURLConnection network stack; later calls reuse that queue.
 */
package com.app.common.network;

import android.app.Application;
import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();
    public static MyApplication instance;
    public RequestQueue requestQueue;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        AudienceNetworkAds.initialize(this);
        instance = this;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            Context context = getApplicationContext();
            Network network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(context.getCacheDir(), "volley");
            Cache cacheDisk = new DiskBasedCache(cacheDir);
            requestQueue = new RequestQueue(cacheDisk, network);
            // Starts the cache thread and the network dispatchers.
            requestQueue.start();
        }
        // Register the request with the queue and hand it to the cache or network queue.
        requestQueue.add(req);
    }
}
