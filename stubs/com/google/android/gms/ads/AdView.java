// Stand-in for Google Mobile Ads' AdView (play-services-ads), which is not part of this build.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view that never fills: every load ends in onAdFailedToLoad with the SDK's no-fill
 * error, so the app's fall-back code runs. The view stays empty.
 */
public final class AdView extends FrameLayout {

    public String adUnitId;
    public AdListener adListener;
    public AdSize adSize;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Reports the failure on the main thread after the caller returns, as the real SDK answers
     * from its network thread. A banner destroyed meanwhile reports nothing.
     */
    public void loadAd(AdRequest request) {
        // The real AdView throws IllegalStateException without an ad size and unit id; this stub
        // never checks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (!destroyed && listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                            "com.google.android.gms.ads"));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
