package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import viewcompat.WindowInsets;

/**
 * AppBarLayout whose last insets and status bar foreground are fields, as the merged insets
 * listener (MultiCallback kind 12) reads and writes them; material keeps its own private.
 */
public class InsetsAppBarLayout extends AppBarLayout {
    /** The insets last applied, null when the bar does not fit system windows. */
    public WindowInsets lastInsets;
    /** The status bar foreground, drawn only while there is a top inset. */
    public Drawable statusBarForeground;

    public InsetsAppBarLayout(Context context) {
        super(context);
    }

    public InsetsAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setStatusBarForeground(Drawable drawable) {
        // super runs first, so the field changes only after the bar has taken the drawable.
        super.setStatusBarForeground(drawable);
        // Kept so the insets listener can read the drawable, which AppBarLayout keeps private.
        statusBarForeground = drawable;
    }

    public int getTopInset() {
        // 0 until insets arrive, and while the bar does not fit system windows.
        return lastInsets != null ? lastInsets.getSystemWindowInsetTop() : 0;
    }
}
