package media.codec;

/**
 * The MPEG audio frame header tables, as media3's MpegAudioUtil has them.
 */
public final class MpegAudioUtil {
    /** MIME type by layer index (Layer I, II, III). */
    public static final String[] MIME_TYPE_BY_LAYER = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /** MPEG-1 sampling rates by index; MPEG-2 halves and MPEG-2.5 quarters them. */
    public static final int[] SAMPLING_RATE_V1 = {44100, 48000, 32000};
    /** Layer I bitrates, MPEG-1. */
    public static final int[] BITRATE_V1_L1 = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    /** Layer I bitrates, MPEG-2 and 2.5. */
    public static final int[] BITRATE_V2_L1 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    /** Layer II bitrates, MPEG-1. */
    public static final int[] BITRATE_V1_L2 = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    /** Layer III bitrates, MPEG-1. */
    public static final int[] BITRATE_V1_L3 = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    /** Layer II and III bitrates, MPEG-2 and 2.5. */
    public static final int[] BITRATE_V2 = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};

    /**
     * Tables only, never instantiated. Each bitrate table has 14 entries for header indices 1 to
     * 14, so look up with index - 1. An MPEG-2 rate at index 0 is 44100 / 2 = 22050.
     */
    private MpegAudioUtil() {
    }
}
