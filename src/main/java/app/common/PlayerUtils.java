package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Formatter;

import app.dialogs.Dialogs;

/**
 * Per-video settings kept in their own preference file (the subtitle chosen for a video lives in
 * "sp_subtitle_modifier"), keyed by the video's name and size so a moved file keeps them.
 */
public final class PlayerUtils {

    /** The value that removes a key instead of storing it. */
    public static final String REMOVE = "__remove__";

    private PlayerUtils() {
    }

    /** Key of one video: its name and byte length ("movie.mp4_123456"). */
    public static String fileKey(File file, long byteLength) {
        // A byteLength of -1 means unknown, so the file's current length is read instead (0 for a
        // file that does not exist).
        return file.getName() + "_" + (byteLength != -1L ? byteLength : file.length());
    }

    /**
     * Reads (value null), removes (value "__remove__") or stores a string in the preference file
     * fileName; returns the value now stored.
     */
    public static String putString(Context context, String key, String value, String fileName) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Null means "read", so null can never be stored. A key is cleared only through REMOVE.
        if (value == null) {
            return prefs.getString(key, null);
        }
        if (REMOVE.equals(value)) {
            // apply() writes to disk later, but the in-memory value changes at once, so a read
            // straight after sees it.
            prefs.edit().remove(key).apply();
            return null;
        }
        prefs.edit().putString(key, value).apply();
        return value;
    }

    public static String formatTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // Delegates, so both names produce the same text.
        return Dialogs.formatTime(builder, formatter, timeMs);
    }
}
