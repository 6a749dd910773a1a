// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads), which is not part of this build.
package com.google.android.gms.ads;

/**
 * The error every stand-in load ends with.
 */
public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
