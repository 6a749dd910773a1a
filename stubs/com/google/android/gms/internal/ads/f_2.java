// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): BinarySearchSeeker.TimestampSearchResult.
package com.google.android.gms.internal.ads;

/**
 * type is 0 when the target was found, -1 when the position overestimates it, -2 when it
 * underestimates it and -3 when the range holds no timestamp.
 */
public final class f_2 {

    /** NO_TIMESTAMP_IN_RANGE_RESULT. */
    public static final f_2 f = new f_2(-3, -9223372036854775807L, -1L);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public f_2(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }

    /** targetFoundResult. */
    public static f_2 b(long bytePosition) {
        return new f_2(0, -9223372036854775807L, bytePosition);
    }
}
