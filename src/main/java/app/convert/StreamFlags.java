package app.convert;

/**
 * What ConvertInfoLoader learns from the source's streams, so ConvertClickListener can decide
 * whether video or audio may be stream-copied.
 */
public final class StreamFlags {
    /**
     * Both default to false, so nothing is stream-copied until ConvertInfoLoader sets a flag.
     */
    public boolean h264Video;
    public boolean aacAudio;
    /** FFmpeg's -b:a value, such as "128k", or null when unknown. */
    public String audioBitrate;
}
