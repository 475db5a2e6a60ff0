package com.app.common.network;

import android.app.Application;
import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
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
    /**
     * This is set in onCreate after the SDK initialisations, so getInstance returns null before
     * onCreate has run.
     */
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

    /**
     * The queue is built on the first call, so the disk cache and dispatcher threads exist only
     * after the first request.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        if (requestQueue == null) {
            Context context = getApplicationContext();
            Network network = new BasicNetwork(new HurlStack());
            // Responses are cached on disk in a "volley" folder inside the app's cache directory.
            File cacheDir = new File(context.getCacheDir(), "volley");
            Cache cacheDisk = new DiskBasedCache(cacheDir);
            requestQueue = new RequestQueue(cacheDisk, network);
            // Stop any dispatchers that are already running.
            if (requestQueue.mCacheDispatcher != null) {
                requestQueue.mCacheDispatcher.mQuit = true;
                requestQueue.mCacheDispatcher.interrupt();
            }
            NetworkDispatcher[] networkDispatchers = requestQueue.mDispatchers;
            for (NetworkDispatcher mNetworkDispatcher : networkDispatchers) {
                if (mNetworkDispatcher != null) {
                    mNetworkDispatcher.mQuit = true;
                    mNetworkDispatcher.interrupt();
                }
            }
            // The dispatchers are created and started here directly. One cache thread reads
            // mCacheQueue and passes misses on to mNetworkQueue.
            requestQueue.mCacheDispatcher = new CacheDispatcher(requestQueue.mCacheQueue, requestQueue.mNetworkQueue, requestQueue.mCache, requestQueue.mDelivery);
            requestQueue.mCacheDispatcher.start();

            // Create network dispatchers (and corresponding threads) up to the pool size.
            for (int i = 0; i < requestQueue.mDispatchers.length; i++) {
                NetworkDispatcher networkDispatcher = new NetworkDispatcher(requestQueue.mNetworkQueue, requestQueue.mNetwork, requestQueue.mCache, requestQueue.mDelivery);
                requestQueue.mDispatchers[i] = networkDispatcher;
                requestQueue.mDispatchers[i].start();
            }
        }
        // Register the request with the queue and hand it to the cache or network queue.
        req.mRequestQueue = requestQueue;
        // mCurrentRequests is guarded by its own monitor because dispatcher threads also use it
        // when requests finish.
        synchronized (requestQueue.mCurrentRequests) {
            requestQueue.mCurrentRequests.add(req);
        }
        // Each request gets a rising sequence number from the shared generator. This orders
        // requests of equal priority.
        req.mSequence = requestQueue.mSequenceGenerator.incrementAndGet();
        req.addMarker("add-to-queue");
        // Requests that opt out of caching skip the cache thread and go straight to the network
        // queue.
        if (!req.mShouldCache) {
            requestQueue.mNetworkQueue.add(req);
        } else {
            requestQueue.mCacheQueue.add(req);
        }
    }
}
