// Stand-in for Google Mobile Ads' MediationInterstitialListener (play-services-ads), which is not
// part of this build.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Where a mediation interstitial adapter reports its events.
 */
public interface MediationInterstitialListener {

    void onAdClicked(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, AdError error);

    void onAdLeftApplication(MediationInterstitialAdapter adapter);

    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
