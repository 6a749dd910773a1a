/*
 * Registers and unregisters a TouchExplorationListener on an AccessibilityManager through
 * AccessibilityManagerCompat, returning its boolean result unchanged; the listener interface
 * extends the compat one, so it passes straight through.
 */
package accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

/**
 * AccessibilityManagerCompat's touch-exploration listener registration.
 */
public final class AccessibilityManagerHelper {

    private AccessibilityManagerHelper() {
    }

    public static boolean addTouchExplorationListener(AccessibilityManager manager, TouchExplorationListener listener) {
        return AccessibilityManagerCompat.addTouchExplorationStateChangeListener(manager, listener);
    }

    /**
     * Pass the same listener instance given to addTouchExplorationListener, or the manager has
     * nothing to remove.
     */
    public static boolean removeTouchExplorationListener(AccessibilityManager manager, TouchExplorationListener listener) {
        return AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(manager, listener);
    }
}
