package accountcommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialogs.Dialogs;
import prefs.PrefsUtil;
import ui.ActivityUtils;

/**
 * Preference, permission and alert statics the start screen and the browser share. The
 * preference accessors are prefs.PrefsUtil's read-or-write forms under the names the callers use
 * (-1 or null reads, any other value is stored).
 */
public final class PlayerSettings {

    /**
     * Created on the first getExecutor call and kept for the life of the process. Nothing here
     * shuts it down.
     */
    private static ExecutorService executor;

    public PlayerSettings() {
    }

    /**
     * This does the same as stringPref and accessStringPreference. Three names are kept so each
     * caller can use the one it expects.
     */
    public static String getString(Context context, String key, String value) {
        return PrefsUtil.stringPref(context, key, value);
    }

    public static String stringPref(Context context, String key, String value) {
        return PrefsUtil.stringPref(context, key, value);
    }

    public static String accessStringPreference(Context context, String key, String value) {
        return PrefsUtil.stringPref(context, key, value);
    }

    /**
     * A value of -1 reads the preference, and any other value is stored.
     */
    public static int accessIntPreference(Context context, String key, int value) {
        return PrefsUtil.intPref(context, key, value);
    }

    /** A message box with an OK button, skipped when the activity is gone. */
    public static void showAlert(Context context, String title, String message) {
        ActivityUtils.showAlert(context, title, message);
    }

    /**
     * Only an Activity can be dead, so any other context counts as alive.
     */
    public static boolean isActivityDead(Context context) {
        return context instanceof Activity && ActivityUtils.isActivityDead((Activity) context);
    }

    /** One background thread for small jobs such as reading a notification's artwork. */
    public static synchronized ExecutorService getExecutor() {
        // The method is synchronized, so two callers arriving first at the same time still share
        // one executor.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * From Android 11 (API 30, the "android_30_perm" prompt) storage is scoped: media is read
     * through MediaStore and, from API 33, needs the READ_MEDIA_* permissions.
     */
    public static boolean isScopedStorageEnabled() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** The given permissions that are not granted yet; empty when all are. */
    public static String[] getMissingPermissions(Context context, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED, and anything else counts as missing.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                missing.add(permission);
            }
        }
        // The zero-length array only gives the type. toArray returns a new array sized to the
        // list.
        return missing.toArray(new String[0]);
    }

    /**
     * Answer to the storage request of the splash button (request 1 for WRITE_EXTERNAL_STORAGE,
     * 34 for READ_MEDIA_*). A grant is picked up by MainActivity.onResume. A refusal the system
     * will no longer ask about ("don't ask again") sends the user to the app's settings page,
     * the only place left to grant it.
     */
    public static void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] results) {
        // Other request codes belong to other requests and are left alone.
        if (requestCode != 1 && requestCode != 34) {
            return;
        }
        // results and permissions are parallel arrays. An empty results array, as from a cancelled
        // request, does nothing.
        for (int i = 0; i < results.length; i++) {
            // A refusal the system may still ask about can be requested again, so only a permanent
            // refusal leaves the app.
            if (results[i] != 0 && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                // One settings page covers every permission, so the first permanent refusal ends
                // the loop.
                return;
            }
        }
    }
}
