// Stand-in for the Mobile Ads SDK's internal logger (a letter-named class of the shrunk build).
package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * The SDK's log helper: zze is debug, zzh error with a throwable, zzj warning.
 */
public final class ut {

    public static final String TAG = "Ads";

    private ut() {
    }

    public static void zze(String message) {
        Log.d(TAG, message);
    }

    public static void zzh(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void zzj(String message) {
        Log.w(TAG, message);
    }
}
