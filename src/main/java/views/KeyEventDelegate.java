package views;

import android.view.KeyEvent;

/**
 * core's KeyEventDispatcher.Component: the activity's own key dispatch, called when no view
 * handled the event.
 */
public interface KeyEventDelegate {

    /**
     * Returns true when the activity consumed the event, which ends its dispatch.
     */
    boolean onKeyEvent(KeyEvent event);
}
