package mediautil;

/**
 * media3's Log, which the merged session code logs through (it honours media3's log level).
 */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.e(tag, message, throwable);
    }

    public static void w(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.w(tag, message, throwable);
    }
}
