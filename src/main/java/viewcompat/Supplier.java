package viewcompat;

import android.view.View;

/**
 * core's OnApplyWindowInsetsListener with WindowInsets (the WindowInsetsCompat subclass) on both
 * sides.
 */
public interface Supplier {
    /**
     * Returns the insets left after this view has applied its share.
     */
    WindowInsets onInsetsApplied(View view, WindowInsets insets);
}
