// Replacement for FFmpegKit's Statistics (FFmpegKit is not served by any registry): one block of
// Debian ffmpeg's "-progress" output.
package com.arthenica.ffmpegkit;

/**
 * time is the output position in milliseconds, the value a progress bar divides by the duration.
 */
public final class Statistics {

    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, float videoQuality, long size,
            double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public int getVideoFrameNumber() {
        return this.videoFrameNumber;
    }

    public float getVideoFps() {
        return this.videoFps;
    }

    public float getVideoQuality() {
        return this.videoQuality;
    }

    /** Bytes written so far. */
    public long getSize() {
        return this.size;
    }

    /** Output position in milliseconds. */
    public double getTime() {
        return this.time;
    }

    /** kbit/s. */
    public double getBitrate() {
        return this.bitrate;
    }

    public double getSpeed() {
        return this.speed;
    }
}
