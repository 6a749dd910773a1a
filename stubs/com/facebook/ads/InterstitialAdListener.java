// Stand-in for Facebook Audience Network's InterstitialAdListener (audience-network-sdk), which is
// not part of this build.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
