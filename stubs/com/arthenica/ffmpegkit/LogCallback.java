// Replacement for FFmpegKit's LogCallback (FFmpegKit is not served by any registry): called while
// Debian's ffmpeg runs a session.
package com.arthenica.ffmpegkit;

/**
 * Told of each stderr line of a running session, on its stderr reader thread.
 */
public interface LogCallback {

    void apply(Log log);
}
