// Stand-in for Google Mobile Ads' CustomEventInterstitialListener (play-services-ads), which is
// not part of this build.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {

    void onAdLoaded();
}
