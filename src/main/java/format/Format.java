package format;

/**
 * Holds media3's Format (final in the library) with the fields the MP4 sample size parser reads.
 */
public final class Format {

    public final androidx.media3.common.Format format;
    public final String sampleMimeType;
    public final int pcmEncoding;
    public final int channelCount;

    public Format(androidx.media3.common.Format format) {
        this.format = format;
        // media3's Format fields are final, so these copies never go out of date.
        sampleMimeType = format.sampleMimeType;
        pcmEncoding = format.pcmEncoding;
        channelCount = format.channelCount;
    }
}
