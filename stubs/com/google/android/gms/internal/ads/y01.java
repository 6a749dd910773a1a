// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): NalUnitUtil.SpsData, an H.264 sequence parameter set.
package com.google.android.gms.internal.ads;

import androidx.media3.container.NalUnitUtil;

/**
 * Taken from media3's parse: a profile, b constraint flags, c level, e width, f height, g pixel
 * aspect ratio, h colour space, i colour range, j colour transfer.
 */
public final class y01 {

    public final int a;
    public final int b;
    public final int c;
    public final int e;
    public final int f;
    public final float g;
    public final int h;
    public final int i;
    public final int j;

    public y01(NalUnitUtil.SpsData sps) {
        a = sps.profileIdc;
        b = sps.constraintsFlagsAndReservedZero2Bits;
        c = sps.levelIdc;
        e = sps.width;
        f = sps.height;
        g = sps.pixelWidthHeightRatio;
        h = sps.colorSpace;
        i = sps.colorRange;
        j = sps.colorTransfer;
    }
}
