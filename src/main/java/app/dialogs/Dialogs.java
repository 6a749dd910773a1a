package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Formatter;
import java.util.Locale;

import app.engine.PlayerEngine;
import playerfactory.PlayerFactory;
import prefs.PrefsUtil;

/**
 * The player screens' small helpers: preference access under the names each file calls
 * (all of them prefs.PrefsUtil's read-or-write accessors: -1 or null reads, -19278 removes),
 * time and speed texts, the player factory and the video's natural orientation.
 */
public final class Dialogs {

    private Dialogs() {
    }

    /**
     * Each int alias here passes straight to PrefsUtil.intPref with the same arguments, so all of
     * them read and write the same store.
     */
    public static int getIntPref(Context context, String key, int value) {
        return PrefsUtil.intPref(context, key, value);
    }

    public static int getIntValue(Context context, String key, int value) {
        return PrefsUtil.intPref(context, key, value);
    }

    public static int getIntPreference(Context context, String key, int value) {
        return PrefsUtil.intPref(context, key, value);
    }

    public static int accessIntPreference(Context context, String key, int value) {
        return PrefsUtil.intPref(context, key, value);
    }

    public static int saveIntPreference(Context context, String key, int value) {
        return PrefsUtil.intPref(context, key, value);
    }

    public static int saveInt(Context context, String key, int value) {
        return PrefsUtil.intPref(context, key, value);
    }

    /**
     * The string aliases all pass straight to PrefsUtil.stringPref, sharing one store as the int
     * ones do.
     */
    public static String getStringPref(Context context, String key, String value) {
        return PrefsUtil.stringPref(context, key, value);
    }

    public static String accessStringPreference(Context context, String key, String value) {
        return PrefsUtil.stringPref(context, key, value);
    }

    public static String savePreference(Context context, String key, String value) {
        return PrefsUtil.stringPref(context, key, value);
    }

    public static String getString(Context context, String key, String value) {
        return PrefsUtil.stringPref(context, key, value);
    }

    /** The player every screen plays with. */
    public static PlayerEngine createPlayer(Context context) {
        return PlayerFactory.create(context);
    }

    /** The background service builds its player the same way as the screen. */
    public static PlayerEngine getPlayerEngine(Context context) {
        return PlayerFactory.create(context);
    }

    /** Position text as media3 shows it: "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // Negative positions show as 00:00.
        if (timeMs < 0) timeMs = 0;
        // Rounds to the nearest second: 59500 ms shows 01:00, 3599499 ms shows 59:59 and 3599500
        // ms shows 1:00:00.
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The formatter appends to this builder. Without clearing it, each call would return the
        // earlier text too.
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /** Speed label on the speed button: 1.0 shows "1X", 1.25 shows "1.25X". */
    public static String formatSpeed(float speed) {
        // Locale.US keeps "." as the decimal point, which the stripping below depends on. "%.2f"
        // rounds, so 1.333 shows "1.33X".
        String text = String.format(Locale.US, "%.2f", speed);
        while (text.endsWith("0")) text = text.substring(0, text.length() - 1);
        if (text.endsWith(".")) text = text.substring(0, text.length() - 1);
        return text + "X";
    }

    /**
     * The orientation a video plays best in: landscape (6, sensorLandscape) when its displayed
     * width exceeds its height, portrait (1) otherwise or when the file can't be read.
     */
    public static int getVideoOrientation(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // A missing width or height makes parseInt throw, and the catch then falls back to
            // portrait.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A rotation of 90 or 270 shows frames turned, so the stored sides swap. Example:
            // 1920x1080 at 90 gives portrait.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                int w = width;
                width = height;
                height = w;
            }
            // A square video gets portrait.
            return width > height ? 6 : 1;
        } catch (Exception e) {
            return 1;
        } finally {
            // release runs on every path. Its own failure is swallowed, so it cannot replace the
            // value already returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** MIME type from the file name's extension; null when unknown. */
    public static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // No dot means no extension. Lower-casing makes "MP4" and "mp4" look up the same entry.
        if (dot < 0) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.US));
    }

    /** Whether a file name is an Android package (".apk"), which is installed rather than opened. */
    public static boolean isApk(String fileName) {
        // Case-insensitive, so "App.APK" counts.
        return fileName.toLowerCase(Locale.US).endsWith(".apk");
    }

    /** A plain message box with an OK button. */
    public static void showMessage(Context context, String title, String message) {
        // A null listener still closes the box when OK is pressed.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }
    /** dp to px with the screen's density (no context needed). */
    public static int dpToPx(int dp) {
        // Uses the system's display density, not the context's. Rounded: 3 dp at density 2.625
        // gives 8 px (7.875).
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }
    /** DrawableCompat.wrap: a drawable that can be tinted on every API level. */
    public static android.graphics.drawable.Drawable wrap(android.graphics.drawable.Drawable drawable) {
        return androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
    }

    /** dp to px with the context's density. */
    public static float dpToPx(Context context, int dp) {
        // Not rounded: 3 dp at density 2.625 gives 7.875.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Play Core's asset-pack bundle key of a per-pack value: "name.pack". */
    public static String packKey(String name, String packName) {
        return String.format("%s.%s", name, packName);
    }

    /** Play Core's asset-pack bundle key of a per-slice value: "name.pack.slice". */
    public static String sliceKey(String name, String packName, String sliceId) {
        return String.format("%s.%s.%s", name, packName, sliceId);
    }
}
