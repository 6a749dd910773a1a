// Stand-in for the Mobile Ads SDK's internal zzf (play-services-ads), which reports a signal
// generation event.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Log;
import android.util.Pair;

/**
 * The stand-in has no server to report to, so it logs the action and its parameters.
 */
public final class zzf {

    private zzf() {
    }

    @SafeVarargs
    public static void zzc(Object reporter, Object request, String action, Pair<String, String>... params) {
        StringBuilder builder = new StringBuilder(action);
        for (Pair<String, String> param : params) {
            builder.append(' ').append(param.first).append('=').append(param.second);
        }
        Log.d("Ads", builder.toString());
    }
}
