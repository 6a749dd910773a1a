package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat's statics as the shrunk build merged them: colours, drawables and permission
 * checks read the same way on every API level.
 */
public final class ResourceHolder {

    /** ContextCompat's sLock; callers only read it before a drawable lookup. */
    public static final Object lock = new Object();

    private ResourceHolder() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int id) {
        // Resolves against the context's theme on API 23 and up.
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        // May return null when the id names no colour state list.
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        // Throws Resources.NotFoundException for an unknown id.
        return ContextCompat.getDrawable(context, id);
    }
}
