package c0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat's drawable lookup under its letter name; b is getDrawable, themed by the context.
 */
public final class c_2 {

    private c_2() {
    }

    public static Drawable b(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
