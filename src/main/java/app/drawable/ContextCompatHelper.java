package app.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat's resource getters, under the name the player files call. */
public final class ContextCompatHelper {

    /** ContextCompat's lock object; read by callers only to load the class. */
    public static final Object lock = new Object();

    /**
     * Holds only static forwarding methods and is never instantiated.
     */
    private ContextCompatHelper() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        // ContextCompat picks the platform call that suits the running API level.
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
