package app.widget;

import android.view.ViewTreeObserver;

/**
 * The state of appcompat's CascadingMenuPopup (package-private there) that its merged runnables
 * and listeners touch: the tree observer its layout listener was added to, and the flag that
 * makes a submenu close at once, without animation, while another one opens.
 */
public class ListPopupHelper {

    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * While true, a submenu closes at once without animation, because another one is opening.
     */
    public boolean ignoreClose;
}
