package mediautil;

/**
 * Holds media3's TimestampAdjuster (final in the library), which section readers are initialised
 * with to map stream timestamps onto playback time.
 */
public final class TimestampAdjuster {

    public final androidx.media3.common.util.TimestampAdjuster adjuster;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        adjuster = new androidx.media3.common.util.TimestampAdjuster(firstSampleTimestampUs);
    }

    public final long adjustTsTimestamp(long pts90Khz) {
        // Takes a 90 kHz MPEG-TS timestamp, where 90000 ticks is one second, and returns
        // microseconds.
        return adjuster.adjustTsTimestamp(pts90Khz);
    }
}
