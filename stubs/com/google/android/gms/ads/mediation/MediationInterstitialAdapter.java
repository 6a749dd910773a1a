// Stand-in for Google Mobile Ads' MediationInterstitialAdapter (play-services-ads), which is not
// part of this build.
package com.google.android.gms.ads.mediation;

/**
 * The adapter type interstitial listeners are told about; the app calls none of its members.
 */
public interface MediationInterstitialAdapter {
}
