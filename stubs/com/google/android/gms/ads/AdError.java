// Stand-in for Google Mobile Ads' AdError (play-services-ads), which is not part of this build.
package com.google.android.gms.ads;

/**
 * An error a load or show request ends with.
 */
public class AdError {

    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
