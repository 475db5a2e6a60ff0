// Stand-in for Google Play services (com.google.android.gms.common): Play services cannot be had here.
// The stand-in GoogleApiClient never fails to connect, so nothing makes one; it is the listener's type.
package com.google.android.gms.common;

public final class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
