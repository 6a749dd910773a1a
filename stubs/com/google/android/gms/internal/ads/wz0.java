// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): NalUnitUtil.H265SpsData, an H.265 sequence parameter set.
package com.google.android.gms.internal.ads;

import androidx.media3.container.NalUnitUtil;

/**
 * Taken from media3's parse: a..f the codec-string parts (profile space, tier flag, profile,
 * compatibility flags, constraint bytes, level), g width, h height, i pixel aspect ratio, j colour
 * space, k colour range, l colour transfer.
 */
public final class wz0 {

    public final int a;
    public final boolean b;
    public final int c;
    public final int d;
    public final int[] e;
    public final int f;
    public final int g;
    public final int h;
    public final float i;
    public final int j;
    public final int k;
    public final int l;

    public wz0(NalUnitUtil.H265SpsData sps) {
        a = sps.generalProfileSpace;
        b = sps.generalTierFlag;
        c = sps.generalProfileIdc;
        d = sps.generalProfileCompatibilityFlags;
        e = sps.constraintBytes;
        f = sps.generalLevelIdc;
        g = sps.width;
        h = sps.height;
        i = sps.pixelWidthHeightRatio;
        j = sps.colorSpace;
        k = sps.colorRange;
        l = sps.colorTransfer;
    }
}
