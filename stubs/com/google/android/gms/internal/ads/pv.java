// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): ParserException.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class pv extends IOException {

    public pv(String message, Throwable cause) {
        super(message, cause);
    }

    /** createForMalformedContainer. */
    public static pv a(String message, Throwable cause) {
        // Keeps no malformed-content flag or data type, unlike media3's
        // createForMalformedContainer.
        return new pv(message, cause);
    }
}
