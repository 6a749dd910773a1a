// Replacement for FFmpegKit's StatisticsCallback (FFmpegKit is not served by any registry): called while
// Debian's ffmpeg runs a session.
package com.arthenica.ffmpegkit;

/**
 * Told of each progress block of a running session, on the session's thread.
 */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
