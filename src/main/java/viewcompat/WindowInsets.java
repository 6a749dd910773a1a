package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/**
 * core's WindowInsetsCompat with the system window inset getters under the names the merged
 * insets listeners call.
 */
public class WindowInsets extends WindowInsetsCompat {

    public WindowInsets(WindowInsetsCompat insets) {
        super(insets);
    }

    /**
     * Only bottom, left and right are exposed here, in pixels; there is no top getter.
     */
    public final int getBottomInset() {
        return getSystemWindowInsetBottom();
    }

    public final int getLeftInset() {
        return getSystemWindowInsetLeft();
    }

    public final int getRightInset() {
        return getSystemWindowInsetRight();
    }
}
