package inputfield;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import accessibility.TouchExplorationListener;
import app.widget.AttachStateListener;

/**
 * material's EndCompoundLayout (package-private there), the end-icon row of a text field. Its
 * touch-exploration listener is registered only while the row is attached to a window, which
 * app.widget.AttachStateListener (default mode) does on attach and detach.
 */
public class AccessibleView extends LinearLayout {

    /** The end-icon mode a row starts in: none. */
    public static final int DEFAULT_MODE = 0;

    public final AccessibilityManager accessibilityManager;
    /**
     * Not final, so it can be set after construction.
     */
    public TouchExplorationListener touchExplorationListener;

    public AccessibleView(Context context) {
        super(context);
        // Fetched once here, so attach and detach both use the manager the touch-exploration
        // listener is registered with.
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Modes 0 and 1 are the menu popups; any other mode is this row.
        addOnAttachStateChangeListener(new AttachStateListener(2, this));
    }
}
