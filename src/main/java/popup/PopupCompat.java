/*
 * Static pass-throughs to AndroidX PopupWindowCompat; the private constructor keeps the class from
 * being instantiated.
 */
package popup;

import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * PopupWindowCompat's anchor-overlap and window-type setters.
 */
public final class PopupCompat {

    private PopupCompat() {
    }

    public static void setOverlapAnchor(PopupWindow window, boolean overlapAnchor) {
        PopupWindowCompat.setOverlapAnchor(window, overlapAnchor);
    }

    /**
     * layoutType is a WindowManager window type, handed to the library unchanged.
     */
    public static void setWindowLayoutType(PopupWindow window, int layoutType) {
        PopupWindowCompat.setWindowLayoutType(window, layoutType);
    }
}
