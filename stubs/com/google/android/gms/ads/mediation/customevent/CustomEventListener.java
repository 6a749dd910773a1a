// Stand-in for Google Mobile Ads' CustomEventListener (play-services-ads), which is not part of
// this build.
package com.google.android.gms.ads.mediation.customevent;

import com.google.android.gms.ads.AdError;

/**
 * Events shared by banner and interstitial custom events.
 */
public interface CustomEventListener {

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdFailedToLoad(AdError error);

    void onAdLeftApplication();

    void onAdOpened();
}
