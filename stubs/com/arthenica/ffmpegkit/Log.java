// Replacement for FFmpegKit's Log (FFmpegKit is not served by any registry): one line Debian's
// ffmpeg wrote to stderr.
package com.arthenica.ffmpegkit;

public final class Log {

    private final long sessionId;
    private final String message;

    /**
     * Unlike FFmpegKit's Log, this keeps no log level, so there is no getLevel().
     */
    public Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public String getMessage() {
        return this.message;
    }
}
