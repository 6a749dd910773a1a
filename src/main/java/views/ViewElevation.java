/*
 * Static pass-through to ViewCompat that reads a view's elevation; it keeps no state.
 */
package views;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat's elevation getter.
 */
public final class ViewElevation {

    private ViewElevation() {
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }
}
