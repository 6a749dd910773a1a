/*
 * Starts Mobile Ads initialization when constructed and loads at most one interstitial at a time
 * into interstitialAd, with AdLoadCallback storing the result and clearing loading.
 */
package app.player;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Timer;

// Manager that initializes and loads an interstitial ad
public final class InterstitialAdManager {
    public String rectBannerId;
    public InterstitialAd interstitialAd;
    public boolean loading;
    public String bannerId;
    public String adUnitId;

    public InterstitialAdManager(Activity activity) {
        MobileAds.initialize(activity, new AdInitListener(this, activity));
    }

    public final void loadAd(Context context) {
        // A load starts only when an ad unit id is set, no ad is held and no load is in flight; a
        // held ad blocks new loads while interstitialAd is non-null.
        if (this.adUnitId != null && this.interstitialAd == null && !this.loading) {
            this.loading = true;
            // After 25 seconds ResetFlagTask type 0 clears loading even if no callback arrived, so
            // a stalled request cannot block loading for good.
            new Timer().schedule(new ResetFlagTask(0, this), 25000L);
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(context, this.adUnitId, request, new AdLoadCallback(this));
        }
    }
}
