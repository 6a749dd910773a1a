/*
 * Static pass-through to ViewCompat reporting whether a view has a click listener set.
 */
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat's click-listener check.
 */
public final class ViewClickCompat {

    private ViewClickCompat() {
    }

    public static boolean hasOnClickListeners(View view) {
        return ViewCompat.hasOnClickListeners(view);
    }
}
