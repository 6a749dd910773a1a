/*
 * Reacts to a view's window attach and detach events for one of three kinds of owner, chosen by
 * the mode number given at construction. Modes 0 and 1 do nothing on attach. On detach they remove
 * the owner's global layout listener from its view tree observer and then unregister this listener
 * from the view. Any other mode treats the target as an accessible view: on attach it registers
 * the view's touch exploration listener with its accessibility manager, and on detach it removes
 * it.
 */
package app.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

import accessibility.AccessibilityManagerHelper;
import accessibility.TouchExplorationListener;
import inputfield.AccessibleView;
import viewcompat.ViewAttachHelper;
import viewcompat.ViewHelper;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Owner whose state the callbacks read; its runtime type must match the mode, or the casts
     * below throw ClassCastException.
     */
    public final Object  target;
    /**
     * 0 selects a ListPopupHelper target, 1 a DropdownPopup target, and any other value an
     * AccessibleView target.
     */
    public final int     mode;

    public AttachStateListener(int mode, Object target) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (mode) {
            case 0 : {
            }
            break;

            case 1 : {
            }
            break;

            default: {
                AccessibleView accessibleView = (AccessibleView) target;
                int            i              = AccessibleView.DEFAULT_MODE;
                // do nothing if no internal listener to register
                if (accessibleView.touchExplorationListener != null) {
                    final AccessibilityManager accessibilityManager = accessibleView.accessibilityManager;
                    if (accessibilityManager != null) {
                        final WeakHashMap weakHashMap = ViewHelper.viewMap;
                        // Registers only if the helper reports the view as attached to a window at
                        // the moment this callback runs.
                        if (ViewAttachHelper.isAttachedToWindow(accessibleView)) {
                            AccessibilityManagerHelper.addTouchExplorationListener(accessibilityManager,
                                    accessibleView.touchExplorationListener);
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (mode) {
            case 0: {
                ListPopupHelper listPopupHelper           = (ListPopupHelper) target;
                ViewTreeObserver viewTreeObserverAliveIt = listPopupHelper.treeObserver;
                if (viewTreeObserverAliveIt != null) {
                    // A stored observer that is no longer alive cannot take removals, so it is
                    // replaced by the view's current observer before the listener is removed.
                    if (!viewTreeObserverAliveIt.isAlive()) {
                        listPopupHelper.treeObserver = v.getViewTreeObserver();
                    }
                    listPopupHelper.treeObserver.removeGlobalOnLayoutListener(listPopupHelper.globalLayoutListener);
                }
                // Unregisters itself after cleanup; a null stored observer skips the removal but
                // still unregisters.
                v.removeOnAttachStateChangeListener(this);
                break;
            }

            case 1: {
                // Same cleanup as mode 0, applied to the dropdown popup's observer and layout
                // listener.
                DropdownPopup dropdownPopup = (DropdownPopup) target;
                ViewTreeObserver viewTreeObserverAliveResIt = dropdownPopup.treeObserver;
                if (viewTreeObserverAliveResIt != null) {
                    if (!viewTreeObserverAliveResIt.isAlive()) {
                        dropdownPopup.treeObserver = v.getViewTreeObserver();
                    }
                    dropdownPopup.treeObserver.removeGlobalOnLayoutListener(dropdownPopup.globalLayoutListener);
                }
                v.removeOnAttachStateChangeListener(this);
                break;
            }

            default: {
                AccessibleView accessibleView          = (AccessibleView) target;
                final TouchExplorationListener internalListener = accessibleView.touchExplorationListener;
                int i                                   = AccessibleView.DEFAULT_MODE;
                // Without both a listener and a manager nothing was registered on attach, so
                // detach does nothing.
                if (internalListener != null) {
                    final AccessibilityManager accessibilityManager = accessibleView.accessibilityManager;
                    if (accessibilityManager != null) {
                        AccessibilityManagerHelper.removeTouchExplorationListener(accessibilityManager, internalListener);
                    }
                }
                break;
            }
        }
    }
}
