// Stand-in for Google Mobile Ads' AdRequest (play-services-ads), which is not part of this build.
package com.google.android.gms.ads;

/**
 * Carries nothing: the stand-in SDK never asks a server for an ad.
 */
public class AdRequest {

    /** Error code the SDK gives when the server has no ad for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
