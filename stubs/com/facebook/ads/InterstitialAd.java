// Stand-in for Facebook Audience Network's InterstitialAd (audience-network-sdk), which is not part
// of this build.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that never fills: every load ends in onError with AdError.NO_FILL, and show
 * has nothing to show.
 */
public final class InterstitialAd implements Ad {

    public final Context context;
    public final String placementId;
    public boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Reports the failure on the main thread after the caller returns. An ad destroyed meanwhile
     * reports nothing.
     */
    public void loadAd(final InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && config.listener != null) {
                    config.listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Returns false, as the real SDK does when no ad is loaded.
     */
    public boolean show() {
        return false;
    }

    @Override
    public boolean isAdInvalidated() {
        // Nothing is ever loaded, so there is never a valid ad to show.
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public static final class InterstitialLoadAdConfig {

        public final InterstitialAdListener listener;

        public InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    /**
     * build_2 is the name the shrunk build gave the builder's build().
     */
    public static final class InterstitialAdLoadConfigBuilder {

        public InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build_2() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
