package com.app.common.network;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The application Robolectric runs the tests with (its Test&lt;Application&gt; convention): the app's own, with images
 * on outside hosts (the sample data's pictures) refused, so that no test reaches beyond 127.0.0.1. Other connections
 * to outside hosts (the home's Play Store version check through jsoup) go to a closed local port and fail as offline.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // the previous test's requests are cancelled and its queue stopped, so a late answer reaches no screen of this one
        MyApplication previous = instance;
        if (previous != null && previous.requestQueue != null) {
            // The filter accepts every request, so every pending one is cancelled whatever its
            // tag.
            previous.requestQueue.cancelAll(request -> true);
            previous.requestQueue.stop();
        }
        super.onCreate();
        // setDefault is process-wide, so it also covers connections made outside Volley and Glide.
        // It is installed again on every application start.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // prepend places this factory ahead of Glide's own GlideUrl-to-InputStream loaders. URLs
        // it does not handle fall through to them.
        Glide.get(this).getRegistry().prepend(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                        // The cache key is the URL itself, and this fetcher never produces data.
                        return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                                // Failing through the callback, rather than throwing, ends the
                                // request as an ordinary failed load.
                                callback.onLoadFailed(new IOException("no outside network in tests: " + url));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @NonNull
                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @NonNull
                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(@NonNull GlideUrl url) {
                        return !url.toStringUrl().startsWith("http://127.0.0.1");
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
