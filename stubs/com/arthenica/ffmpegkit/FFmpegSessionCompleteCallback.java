// Replacement for FFmpegKit's FFmpegSessionCompleteCallback (FFmpegKit is not served by any registry): called while
// Debian's ffmpeg runs a session.
package com.arthenica.ffmpegkit;

/**
 * Told once when the session has ended (success, error or cancel), on the session's thread.
 */
public interface FFmpegSessionCompleteCallback {

    void apply(FFmpegSession session);
}
