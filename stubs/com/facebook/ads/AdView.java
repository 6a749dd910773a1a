// Stand-in for Facebook Audience Network's AdView (audience-network-sdk), which is not part of
// this build.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * A banner view that never fills: every load ends in onError with AdError.NO_FILL, so the app's
 * fall-back code runs. The view stays empty.
 */
public final class AdView extends RelativeLayout implements Ad {

    public final String placementId;
    public final AdSize adSize;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * Reports the failure on the main thread after the caller returns. A banner destroyed
     * meanwhile reports nothing.
     */
    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && config.listener != null) {
                    config.listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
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

    public static final class AdViewLoadConfig {

        public final AdListener listener;

        public AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {

        public AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
