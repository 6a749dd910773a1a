// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): NalUnitUtil.
package com.google.android.gms.internal.ads;

import androidx.media3.container.NalUnitUtil;

public final class t11 {

    private t11() {
    }

    /** parseSpsNalUnitPayload: the SPS after its NAL header byte, from offset up to limit. */
    public static y01 d(byte[] data, int offset, int limit) {
        return new y01(NalUnitUtil.parseSpsNalUnitPayload(data, offset, limit));
    }
}
