// Stand-in for Google Mobile Ads' AdListener (play-services-ads), which is not part of this build.
package com.google.android.gms.ads;

/**
 * Banner load callbacks; both do nothing unless overridden, as in the real SDK.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
