package app.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * AppCompat's MenuPopupHelper. Callers test anchorView and call showPopup themselves (what
 * tryShow does), so the anchor is kept readable here.
 */
public class PopupHelper extends MenuPopupHelper {
    public View anchorView;

    public PopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        super(context, menu, anchorView, overflowOnly, popupStyleAttr, popupStyleRes);
        // Kept in step with the helper's own anchor; setAnchorView updates both.
        this.anchorView = anchorView;
    }

    @Override
    public void setAnchorView(View anchor) {
        super.setAnchorView(anchor);
        // Set after super, so the field matches what the helper holds.
        this.anchorView = anchor;
    }

    /** With useOffsets the popup opens at (x, y) from the anchor, else at the anchor itself. */
    public final void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            // tryShow's boolean is dropped here; callers check anchorView before showing.
            tryShow(x, y);
        } else {
            tryShow();
        }
    }
}
