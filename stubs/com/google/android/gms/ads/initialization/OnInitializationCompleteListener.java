// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads), which is
// not part of this build.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
