// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): AtomParsers.SampleSizeBox, the sizes of a track's samples.
package com.google.android.gms.internal.ads;

public interface i2_2 {

    /** getFixedSampleSize, or -1 when sizes vary. */
    int zza();

    /** getSampleCount. */
    int zzb();

    /** readNextSampleSize. */
    int zzc();
}
