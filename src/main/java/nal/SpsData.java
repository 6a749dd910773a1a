package nal;

import androidx.media3.container.NalUnitUtil;

/**
 * Holds media3's NalUnitUtil.SpsData (final in the library): the picture fields of an H.264
 * sequence parameter set. media3 already takes the frame cropping off width and height, so the
 * crop offsets left to apply are 0.
 */
public final class SpsData {

    public final NalUnitUtil.SpsData sps;
    public final int width;
    public final int height;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final float pixelWidthHeightRatio;
    public final int profileIdc;
    public final int constraintFlags;
    public final int levelIdc;

    public SpsData(NalUnitUtil.SpsData sps) {
        this.sps = sps;
        width = sps.width;
        height = sps.height;
        // Zero because media3's width and height are already cropped; applying crops again would
        // shrink the picture twice.
        cropLeft = 0;
        cropRight = 0;
        cropTop = 0;
        pixelWidthHeightRatio = sps.pixelWidthHeightRatio;
        profileIdc = sps.profileIdc;
        // The constraint flags byte as media3 reads it, its two reserved zero bits included.
        constraintFlags = sps.constraintsFlagsAndReservedZero2Bits;
        levelIdc = sps.levelIdc;
    }
}
