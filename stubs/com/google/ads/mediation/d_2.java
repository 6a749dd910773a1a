// Stand-in for the full-screen content callback AdManager gives an AdMob interstitial before
// showing it (a letter-named class of the shrunk build, under the AdMob mediation package).
package com.google.ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.player.AdManager;

/**
 * Does for an AdMob interstitial what InterstitialListener does for a Facebook one: a shown ad
 * restarts the interval clock, and a dismissed or failed one asks for the next ads. The stand-in
 * SDK never loads an interstitial, so nothing calls it yet.
 */
public final class d_2 extends FullScreenContentCallback {

    /** AdManager's AdMob manager; kept for the ad's lifetime, not read. */
    public final Object manager;
    public final Activity activity;

    public d_2(Object manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.lastInterstitialTime = System.currentTimeMillis();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.lastInterstitialTime = System.currentTimeMillis();
        AdManager.instance.loadInterstitials(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AdManager.instance.loadInterstitials(activity);
    }
}
