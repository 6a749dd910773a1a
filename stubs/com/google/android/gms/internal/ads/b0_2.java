// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): TrackOutput, where an extractor writes sample data and metadata.
package com.google.android.gms.internal.ads;

public interface b0_2 {

    /** sampleMetadata. */
    void a(long timeUs, int flags, int size, int offset, a0_2 cryptoData);

    /** sampleData: length bytes from data's position. */
    void d(int length, es0 data);
}
