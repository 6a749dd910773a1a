package mp4;

/**
 * media3's AtomParsers.SampleSizeBox: the sample sizes of a track, fixed or one per sample.
 */
public interface SampleSizeBox {

    /** The size every sample has, or -1 when sizes vary. */
    int getFixedSampleSize();

    /**
     * How many sizes readNextSampleSize will give.
     */
    int getSampleCount();

    /** The next sample's size; calls follow sample order. */
    int readNextSampleSize();
}
