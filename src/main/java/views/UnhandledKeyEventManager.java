package views;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

/**
 * core's ViewCompat.UnhandledKeyEventManager (hidden in the library), kept on a root view below
 * API 28: the last key event dispatched through it and, per key code, the view that took the key
 * down so it also gets the key up.
 */
public final class UnhandledKeyEventManager {

    /**
     * Held weakly so the views of a closed screen can still be collected.
     */
    public static final ArrayList<WeakReference<View>> listeningViews = new ArrayList<WeakReference<View>>();

    /**
     * Weak, so the manager never keeps a key event alive; a collected event reads as null.
     */
    public Reference lastDispatchedEvent;
    /**
     * Key code to the view that took the key down, so it also gets the key up.
     */
    public SparseArray capturedKeys;

    /**
     * Gives the key event last dispatched through target's root to target's unhandled-key
     * listeners (added with ViewCompat.addOnUnhandledKeyEventListener), last added first.
     */
    public static boolean notifyListeners(View target) {
        UnhandledKeyEventManager manager =
                (UnhandledKeyEventManager) target.getRootView().getTag(R.id.tag_unhandled_key_event_manager);
        // No manager on the root, no event yet, or a collected event all leave nothing to deliver.
        KeyEvent event = manager == null || manager.lastDispatchedEvent == null
                ? null : (KeyEvent) manager.lastDispatchedEvent.get();
        ArrayList listeners = (ArrayList) target.getTag(androidx.core.R.id.tag_unhandled_key_listeners);
        if (event == null || listeners == null) {
            return false;
        }
        // The newest listener runs first; the first one that returns true consumes the event and
        // ends the walk.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (((ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(i)).onUnhandledKeyEvent(target, event)) {
                return true;
            }
        }
        return false;
    }
}
