// Replacement for FFmpegKit's Statistics (FFmpegKit is not served by any registry): one block of
// Debian ffmpeg's "-progress" output.
package com.arthenica.ffmpegkit;

/**
 * time is the output position in milliseconds, the value a progress bar divides by the duration;
 * it is the one value the app reads.
 */
public final class Statistics {

    private final double time;

    public Statistics(double time) {
        this.time = time;
    }

    /** Output position in milliseconds. */
    public double getTime() {
        return this.time;
    }
}
