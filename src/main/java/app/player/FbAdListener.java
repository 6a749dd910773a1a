/*
 * Reacts to banner ad callbacks. When the ad fails to load, it logs the error and asks
 * AdManager.instance to swap the banner, passing the "fb" tag and the fallback ArtworkCache.
 * Loaded, clicked and impression events are ignored.
 */
package app.player;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FbAdListener implements AdListener{
    public final app.player2.ArtworkCache fallbackCallback;
    public final Activity activity;

    public FbAdListener(Activity mActivity, app.player2.ArtworkCache placeholderAdRunnable) {
        this.activity=mActivity;
        this.fallbackCallback = placeholderAdRunnable;
    }


    @Override
    public final void onError(Ad ad, AdError adError) {
        Log.d("========>fb ads test", adError.getErrorMessage());
        // Runs on every load error, so each failed request triggers one replacement call.
        AdManager.instance.replaceBanner(activity, fallbackCallback, "fb");
    }

    @Override
    public final void onAdLoaded(Ad ad) {}

    @Override
    public final void onAdClicked(Ad ad) {}

    @Override
    public final void onLoggingImpression(Ad ad) {}
}
