package app.media.parse;

/**
 * media3's Log as the PSSH atom parser calls it (warn = Log.w, which honours media3's log level).
 */
public final class MediaLog {

    private MediaLog() {
    }

    public static void warn(String tag, String message) {
        androidx.media3.common.util.Log.w(tag, message);
    }
}
