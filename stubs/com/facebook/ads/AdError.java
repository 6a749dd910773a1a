// Stand-in for Facebook Audience Network's AdError (audience-network-sdk), which is not part of
// this build.
package com.facebook.ads;

/**
 * A load error; NO_FILL carries the code and text the real SDK uses for it.
 */
public final class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
