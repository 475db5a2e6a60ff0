// Stand-in for Google Play services (com.google.android.gms.common.api): Play services cannot be had here.
// Names an API a GoogleApiClient is built with; the stand-in client does nothing with it.
package com.google.android.gms.common.api;

public final class Api<O> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
