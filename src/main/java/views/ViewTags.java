package views;

import android.view.KeyEvent;
import android.view.View;

import app.util.AppUtils;

import java.util.WeakHashMap;

/**
 * ViewCompat's static state and hidden helpers as the merged key and animation code uses them:
 * the property animator of each view, and the unhandled-key dispatch before the view hierarchy
 * (below API 28; AppUtils.handleUnhandledKeyEvent is core's UnhandledKeyEventManager.preDispatch).
 */
public final class ViewTags {

    /**
     * Weak keys: entries vanish once their view is collected, without an explicit remove.
     */
    public static final WeakHashMap<View, Object> propertyAnimators = new WeakHashMap<View, Object>();

    private ViewTags() {
    }

    /**
     * Must run before the hierarchy dispatches the event; the result is returned unchanged.
     */
    public static boolean dispatchUnhandledKeyEvent(View root, KeyEvent event) {
        return AppUtils.handleUnhandledKeyEvent(root, event);
    }
}
