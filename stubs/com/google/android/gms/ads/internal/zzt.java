// Stand-in for the Mobile Ads SDK's internal zzt (play-services-ads), whose zzo() gives the SDK's
// exception reporter.
package com.google.android.gms.ads.internal;

import android.util.Log;

/**
 * The stand-in reporter only logs what the SDK would report.
 */
public final class zzt {

    public static final zzt reporter = new zzt();

    public static zzt zzo() {
        return reporter;
    }

    /** Reports a caught exception under the name of the SDK step that threw it. */
    public void h(String where, Throwable throwable) {
        Log.e("Ads", where, throwable);
    }
}
