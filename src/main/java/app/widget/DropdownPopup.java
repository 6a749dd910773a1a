package app.widget;

import android.view.ViewTreeObserver;

/**
 * The state of appcompat's StandardMenuPopup (package-private there) that the detach cleanup in
 * AttachStateListener (mode 1) touches: the tree observer its layout listener was added to.
 */
public class DropdownPopup {

    /**
     * Kept with its listener so the listener is removed from the same observer it was added to.
     */
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
