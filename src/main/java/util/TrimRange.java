package util;

/**
 * media3's ParsableByteArray as the MP4 sample size parser names it (the stsz atom's data).
 */
public class TrimRange extends mediautil.ParsableByteArray {

    /**
     * The stsz atom's bytes, read with the inherited ParsableByteArray readers.
     */
    public TrimRange(byte[] data) {
        super(data);
    }
}
