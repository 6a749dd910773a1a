// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): Util.
package com.google.android.gms.internal.ads;

import androidx.media3.common.util.Util;

public final class bw0 {

    /** SDK_INT. */
    public static final int a = Util.SDK_INT;

    /** CRC32_BYTES_MSBF: the table of the MSB-first CRC-32 (polynomial 0x04C11DB7) Ogg uses. */
    public static final int[] k = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
            k[i] = crc;
        }
    }

    private bw0() {
    }

    /** getPcmFrameSize. */
    public static int m(int pcmEncoding, int channelCount) {
        return Util.getPcmFrameSize(pcmEncoding, channelCount);
    }
}
