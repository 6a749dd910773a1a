package ui;

import android.app.Activity;
import android.content.Context;

import app.dialogs.Dialogs;

/**
 * Activity checks and the plain alert used where a screen may already be closing.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True when the activity is finishing or destroyed, so no new screen or dialog should start. */
    public static boolean isActivityDead(Activity activity) {
        // Null counts as dead, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** A message box with an OK button, skipped when the activity is gone. */
    public static void showAlert(Context context, String title, String message) {
        // Only an Activity is checked; any other context, such as the application, always reaches
        // the dialog call.
        if (context instanceof Activity && isActivityDead((Activity) context)) {
            return;
        }
        Dialogs.showMessage(context, title, message);
    }
}
