// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads), which is not part
// of this build.
package com.google.android.gms.ads;

/**
 * Show callbacks of a full-screen ad. The stand-in never loads one, so nothing calls these.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
