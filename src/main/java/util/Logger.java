package util;

/**
 * media3's Log as the MP4 sample size parser calls it (warn = Log.w, which honours media3's log
 * level).
 */
public final class Logger {

    private Logger() {
    }

    public static void warn(String tag, String message) {
        // Goes through media3's Log so its configured log level can filter the warning.
        androidx.media3.common.util.Log.w(tag, message);
    }
}
