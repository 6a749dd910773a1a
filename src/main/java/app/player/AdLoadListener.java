/*
 * Handles the result of a banner ad load. A failure logs the error message and passes the stored
 * activity and adHolder slot to AdManager.instance.replaceBanner, tagged "admob". A successful
 * load does nothing.
 */
package app.player;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.player2.ArtworkCache;

public final class AdLoadListener extends AdListener {
    public final Activity activity;
    public final ArtworkCache adHolder;

    public AdLoadListener(Activity activity, ArtworkCache adHolder) {
        this.activity = activity;
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.d("======ads erronner==>", adError.getMessage());

        AdManager manager = AdManager.instance;
        ArtworkCache container = adHolder;
        // The same activity and container are passed on, so the replacement goes into the slot
        // whose load failed.
        manager.replaceBanner(activity, container, "admob");
    }

    @Override
    public final void onAdLoaded() {
    }
}
