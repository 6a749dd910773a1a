package mediacommon;

/**
 * Holds media3's Format (final in the library): the format a track output is told about.
 */
public final class Format {

    public final androidx.media3.common.Format format;

    public Format(androidx.media3.common.Format format) {
        // Pass this field where media3 expects its own Format.
        this.format = format;
    }
}
