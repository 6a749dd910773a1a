// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads), which is not part of
// this build.
package com.google.android.gms.ads.initialization;

/**
 * Passed to the completion listener; the app reads nothing from it.
 */
public interface InitializationStatus {
}
