// Stand-in for the error listener of the HTTP client bundled in the Mobile Ads SDK (Volley's
// Response.ErrorListener, a letter-named type of the shrunk build).
package com.google.android.gms.internal.ads;

public interface c5_2 {

    /** onErrorResponse. */
    void o(e5_2 error);
}
