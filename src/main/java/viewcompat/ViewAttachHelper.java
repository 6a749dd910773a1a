/*
 * Static pass-through to ViewCompat for the attached-to-window check; it keeps no state.
 */
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat's attach check.
 */
public final class ViewAttachHelper {

    /**
     * Not instantiable.
     */
    private ViewAttachHelper() {
    }

    public static boolean isAttachedToWindow(View view) {
        return ViewCompat.isAttachedToWindow(view);
    }
}
