/*
 * Static pass-through to ViewCompat reporting whether the view fits system windows; holds no
 * state.
 */
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * ViewCompat's fitsSystemWindows getter.
 */
public final class ViewStateCompat {

    private ViewStateCompat() {
    }

    public static boolean getFitsSystemWindows(View view) {
        return ViewCompat.getFitsSystemWindows(view);
    }
}
