// Stand-in for Google Mobile Ads' MediationBannerListener (play-services-ads), which is not part of
// this build.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/**
 * Where a mediation banner adapter reports its events.
 */
public interface MediationBannerListener {

    void onAdClicked(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);

    void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);

    void onAdLeftApplication(MediationBannerAdapter adapter);

    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdOpened(MediationBannerAdapter adapter);
}
