/*
 * Static pass-throughs to ViewCompat for layout direction and start/end padding; no state is kept
 * between calls.
 */
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat's layout-direction and relative-padding calls.
 */
public final class ViewLayoutCompat {

    private ViewLayoutCompat() {
    }

    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }

    /**
     * Start and end resolve to left or right by the view's layout direction.
     */
    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
}
