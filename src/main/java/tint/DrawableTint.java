/*
 * Static calls that hand a drawable's tint colors and tint blend mode straight to DrawableCompat.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * DrawableCompat's tint setters.
 */
public final class DrawableTint {

    /**
     * Only the static methods are used; no instance is ever made.
     */
    private DrawableTint() {
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }
}
