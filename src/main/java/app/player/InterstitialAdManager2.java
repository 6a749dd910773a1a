/*
 * Loads interstitial ads through the Audience Network SDK. The constructor starts SDK
 * initialization if it has not happened yet. loadAd requests a new ad only when none is held or
 * the held one is invalidated, and only while no load is running and none is loaded.
 * InterstitialListener clears loading and sets loaded as each request finishes.
 */
package app.player;

import android.app.Activity;

import androidx.media3.common.Player;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.util.Timer;

public final class InterstitialAdManager2 {
    public boolean loaded;
    public InterstitialAd interstitialAd;
    public Player mediaPlayer;
    public boolean loading;
    public String placementId;
    public String rectBannerId;
    public String bannerId;

    public InterstitialAdManager2(Activity activity) {
        // Initialization runs only when the SDK reports it is not yet initialized, and it passes
        // this manager to AdsInitListener.
        if (!AudienceNetworkAds.isInitialized(activity)) {
            AudienceNetworkAds.buildInitSettings(activity).withInitListener(new AdsInitListener(this, activity)).initialize();
        }
    }

    public final void loadAd(Activity activity) {
        // A null placementId, a load in progress or an ad already loaded stops the request here.
        if (this.placementId == null || this.loading || this.loaded) {
            return;
        }
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd == null || interstitialAd.isAdInvalidated()) {
            this.loading = true;
            // Each request starts a new Timer that runs ResetFlagTask with this manager after
            // 25000 ms.
            new Timer().schedule(new ResetFlagTask(1, this), 25000L);
            InterstitialAd interstitialAd2 = this.interstitialAd;
            // The previous ad is destroyed before the new one replaces it.
            if (interstitialAd2 != null) {
                interstitialAd2.destroy();
            }
            InterstitialAd interstitialAd3 = new InterstitialAd(activity, this.placementId);
            this.interstitialAd = interstitialAd3;
            InterstitialListener listener = new InterstitialListener(this, activity);
            interstitialAd3.loadAd(interstitialAd3.buildLoadAdConfig().withAdListener(listener).build_2());
        }
    }
}
