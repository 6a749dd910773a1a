/*
 * Starts the first ad load once Audience Network has finished initializing. It also logs the SDK's
 * result message.
 */
package app.player;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public final class AdsInitListener implements AudienceNetworkAds.InitListener {
    public final Activity activity;
    public final InterstitialAdManager2 adsManager;

    public AdsInitListener(InterstitialAdManager2 manager, Activity mActivity) {
        adsManager = manager;
        activity = mActivity;
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        // The load is requested whether or not the result reports success.
        adsManager.loadAd(activity);
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
