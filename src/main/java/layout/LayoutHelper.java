package layout;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

/**
 * Material's BadgeUtils step posted once the anchor is laid out: places the badge over its anchor,
 * inside the given parent when there is one (TaskRunnable case 9).
 */
public final class LayoutHelper {
    public final BadgeDrawable badge;

    public LayoutHelper(BadgeDrawable badge) {
        this.badge = badge;
    }

    /**
     * Call only after the anchor is laid out; parent may be null when there is none.
     */
    public final void attach(View anchor, FrameLayout parent) {
        badge.updateBadgeCoordinates(anchor, parent);
    }
}
