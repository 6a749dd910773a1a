// Stand-in for Google Mobile Ads' MediationBannerAdapter (play-services-ads), which is not part of
// this build.
package com.google.android.gms.ads.mediation;

/**
 * The adapter type banner listeners are told about; the app calls none of its members.
 */
public interface MediationBannerAdapter {
}
