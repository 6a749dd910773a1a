// Stand-in for a Mobile Ads SDK internal flag holder (letter-named in the shrunk build), read by
// the SDK's Open Measurement bridge code that ended up in app.media.FutureUtil.
package com.google.android.gms.internal.ads;

/**
 * a is a debug switch of the measurement bridge; the stand-in keeps it off.
 */
public final class av0 {

    public static final Boolean a = Boolean.FALSE;

    private av0() {
    }
}
