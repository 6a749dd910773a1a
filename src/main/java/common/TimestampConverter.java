package common;

/**
 * Holds media3's TimestampAdjuster (final in the library) for the program stream seeker: turns a
 * 90 kHz system clock reference into a playback timestamp in microseconds.
 */
public final class TimestampConverter {

    public final androidx.media3.common.util.TimestampAdjuster adjuster;

    public TimestampConverter(androidx.media3.common.util.TimestampAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    public final long adjustTimestamp(long pts90Khz) {
        // Handles 33-bit wraparound and the offset from the first timestamp. 90000 ticks are 1 s,
        // which is 1,000,000 µs before the offset.
        return adjuster.adjustTsTimestamp(pts90Khz);
    }
}
