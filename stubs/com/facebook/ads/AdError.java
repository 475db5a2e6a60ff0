// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad service that cannot be had here.
// The stand-in never fails a load, so nothing makes one; it is the type the listeners receive.
package com.facebook.ads;

public class AdError {
    /**
     * No getter here; the SDK's AdError has getErrorCode().
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
