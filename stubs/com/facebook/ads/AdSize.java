// Stand-in for Facebook Audience Network's AdSize (audience-network-sdk), which is not part of
// this build.
package com.facebook.ads;

/**
 * Banner sizes in dp; -1 is the real SDK's "match the parent width".
 */
public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
