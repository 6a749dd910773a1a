/*
 * Receives the result of an interstitial load started by InterstitialAdManager.loadAd and writes
 * it back into that manager's public fields. It clears the manager's loading flag on both success
 * and failure, so a later loadAd call can start again.
 */
package app.player;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Callback triggered when an interstitial ad finishes loading
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public AdLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError ad) {
        this.manager.loading = false;
        super.onAdFailedToLoad(ad);
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        this.manager.interstitialAd = loadedAd;
        this.manager.loading = false;
    }
}
