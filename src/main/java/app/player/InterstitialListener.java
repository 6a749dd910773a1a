/*
 * Receives interstitial events for one InterstitialAdManager2 and updates its flags. It records
 * display and dismissal times in AdManager.lastInterstitialTime. The player stored in mediaPlayer
 * is paused while an ad shows and handled again when the ad closes.
 */
package app.player;

import android.app.Activity;
import android.util.Log;

import androidx.media3.common.Player;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialListener implements InterstitialAdListener {
    public final InterstitialAdManager2 manager;
    public final Activity activity;

    public InterstitialListener(InterstitialAdManager2 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        manager.loading = false;
        manager.loaded = true;
    }

    /**
     * Both flags are cleared, so the next loadAd call can request again.
     */
    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.d("========>fb ads test", "===fb====inter===" + adError.getErrorMessage());
        manager.loading = false;
        manager.loaded = false;
    }

    /**
     * On dismissal, AdManager.instance.loadInterstitials is asked to load more. If mediaPlayer is
     * set, P() is called on it when it is not playing, and the reference is then cleared so later
     * ads leave that player alone.
     */
    @Override
    public final void onInterstitialDismissed(Ad ad) {
        AdManager.lastInterstitialTime = System.currentTimeMillis();
        AdManager.instance.loadInterstitials(this.activity);
        InterstitialAdManager2 interstitialAdManager2 = this.manager;
        Player player = interstitialAdManager2.mediaPlayer;
        if (player != null) {
            f1.h_2 mediaPlayer = (f1.h_2) player;
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.P();
            }
            interstitialAdManager2.mediaPlayer = null;
        }
    }

    /**
     * Shares the same timestamp with dismissal, so the time is updated whether or not the ad is
     * later dismissed.
     */
    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        AdManager.lastInterstitialTime = System.currentTimeMillis();
        Player player = this.manager.mediaPlayer;
        if (player != null) {
            ((f1.h_2) player).pause();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
