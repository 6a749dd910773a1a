/*
 * Starts an ad load once the ads SDK finishes initializing: the callback ignores the
 * InitializationStatus and calls the owning InterstitialAdManager's loadAd with the stored
 * activity.
 */
package app.player;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final InterstitialAdManager owner;
    public final Activity activity;

    public AdInitListener(InterstitialAdManager manager, Activity activity) {
        owner = manager;
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initStatus) {
        owner.loadAd(activity);
    }
}
