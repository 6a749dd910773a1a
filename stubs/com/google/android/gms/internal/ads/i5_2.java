// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): Format, the fields of a track's format the app reads.
package com.google.android.gms.internal.ads;

/**
 * k is the sample MIME type, x the channel count, z the PCM encoding.
 */
public final class i5_2 {

    public final String k;
    public final int x;
    public final int z;

    public i5_2(String sampleMimeType, int channelCount, int pcmEncoding) {
        this.k = sampleMimeType;
        this.x = channelCount;
        this.z = pcmEncoding;
    }
}
