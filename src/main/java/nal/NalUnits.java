package nal;

import androidx.media3.container.NalUnitUtil;

import com.google.android.gms.internal.ads.wz0;

/**
 * media3's NalUnitUtil, for what the codec configuration parsers use: the 4-byte start code put
 * before each NAL unit, and the SPS parser.
 */
public final class NalUnits {

    /**
     * The same array as media3's, not a copy: writing into it changes media3's start code too.
     */
    public static final byte[] NAL_START_CODE = NalUnitUtil.NAL_START_CODE;

    private NalUnits() {
    }

    /** Parses the SPS NAL unit in data from offset (its header byte) to limit. */
    public static SpsData parseSps(byte[] data, int offset, int limit) {
        // offset points at the NAL header byte, past any start code; limit is exclusive.
        return new SpsData(NalUnitUtil.parseSpsNalUnit(data, offset, limit));
    }

    /**
     * Parses the H.265 SPS NAL unit in data from offset (its header) to limit, into the fields the
     * HEVC configuration reads (the same shape the Ads SDK's copy of the parser returns).
     */
    public static wz0 parseH265Sps(byte[] data, int offset, int limit) {
        // Same bounds as parseSps.
        return new wz0(NalUnitUtil.parseH265SpsNalUnit(data, offset, limit));
    }
}
