// Stand-in for a Mobile Ads SDK internal class (letter-named in the shrunk build) that takes the
// error of a failed ad-server request.
package com.google.android.gms.internal.ads;

/**
 * The stand-in SDK sends no requests, so no error ever reaches it; d only logs one.
 */
public class fu {

    public void d(e5_2 error) {
        ut.zzj("Ad request failed: " + error);
    }
}
