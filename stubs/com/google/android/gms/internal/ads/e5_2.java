// Stand-in for the error type of the HTTP client bundled in the Mobile Ads SDK (Volley's
// VolleyError, a letter-named class of the shrunk build).
package com.google.android.gms.internal.ads;

/**
 * A failed request; the app only prints it.
 */
public class e5_2 extends Exception {

    public e5_2(String message) {
        super(message);
    }

    public e5_2(Throwable cause) {
        super(cause);
    }
}
