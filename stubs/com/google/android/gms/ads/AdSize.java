// Stand-in for Google Mobile Ads' AdSize (play-services-ads), which is not part of this build.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Banner sizes in dp, with the sizes the real SDK gives its constants.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The real SDK asks its server for the height; here it uses the SDK's documented rule for
     * anchored banners: 15% of the screen height, kept between 50 dp and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        int height = Math.min(90, Math.max(50, screenHeightDp * 15 / 100));
        return new AdSize(width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
