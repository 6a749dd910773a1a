package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;

/**
 * The app's preference helper. Each accessor both reads and writes: the "unset" value (-1 for
 * ints, null for strings) reads the stored value, the remove marker deletes it, and any other
 * value is stored and returned.
 */
public final class PrefsUtil {

    /** Passing this to intPref removes the key. */
    public static final int REMOVE_INT = -19278;
    /** Passing this to stringPref removes the key. */
    public static final String REMOVE_STRING = "_remove";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        // The same file name as the default preferences, so values set through either are shared.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int intPref(Context context, String key, int value) {
        SharedPreferences prefs = prefs(context);
        // -1 is both the read marker and the missing-key default, so -1 itself can never be
        // stored.
        if (value == -1) {
            return prefs.getInt(key, -1);
        }
        if (value == REMOVE_INT) {
            // apply writes to disk in the background, but later reads see the removal at once.
            prefs.edit().remove(key).apply();
            return -1;
        }
        prefs.edit().putInt(key, value).apply();
        return value;
    }

    public static String stringPref(Context context, String key, String value) {
        SharedPreferences prefs = prefs(context);
        if (value == null) {
            return prefs.getString(key, null);
        }
        // The literal "_remove" therefore can never be stored as a value.
        if (REMOVE_STRING.equals(value)) {
            prefs.edit().remove(key).apply();
            return null;
        }
        prefs.edit().putString(key, value).apply();
        return value;
    }

    /** Html.fromHtml with the given flags (0x3F is FROM_HTML_MODE_COMPACT). */
    public static Spanned wrapText(String html, int flags) {
        // Html.fromHtml with a flags argument needs API 24.
        return Html.fromHtml(html, flags);
    }
}
