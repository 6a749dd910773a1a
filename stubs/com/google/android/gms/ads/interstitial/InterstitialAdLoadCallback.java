// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (play-services-ads), which is not
// part of this build.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Load callbacks of InterstitialAd.load; the failure callback does nothing unless overridden.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
