// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class vo0 {

    private vo0() {
    }

    /** Log.w: the callers report data they skip. */
    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
