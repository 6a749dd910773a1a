package androidx.emoji2.text;

import android.text.Editable;
import android.view.KeyEvent;

/**
 * A merged class under an emoji2 letter name. Its emoji2 role: the key listener's delete handling
 * (EmojiCompat.handleOnKeyDown), which removes a whole emoji span on delete or forward delete.
 * Its other role is Play Core's Task (review flow, MediaTask 1 to 3): the members below.
 */
public class s_2 {

    // Play Core's Task role (the in-app review flow), written by the review's owner (s11): a
    // result or an exception, set once, and complete listeners told at once or when it is set.
    public final int kind;
    /**
     * lock guards complete, result, exception and the listener list together.
     */
    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    public final java.util.ArrayList<app.tasks.CompleteCallback> listeners = new java.util.ArrayList<>();

    public s_2(int kind) {
        this.kind = kind;
    }

    /** setResult. */
    public final void f(Object value) {
        // Result and flag are set in one locked step, so a() sees both or neither. Calling it
        // again overwrites the result, but listeners already told are not told again.
        synchronized (lock) {
            result = value;
            complete = true;
        }
        // Listeners are called after the lock is released, so one may read the task or add another
        // listener without deadlock.
        notifyListeners();
    }

    /** setException. */
    public final void g(Exception e) {
        synchronized (lock) {
            exception = e;
            complete = true;
        }
        notifyListeners();
    }

    /** addOnCompleteListener: told at once when the task has already ended. */
    public final s_2 a(app.tasks.CompleteCallback listener) {
        // Check and add happen in one locked step: a listener added as the task ends is either
        // queued or called here, never both and never missed.
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    /** getResult. */
    public final Object c() {
        // null both before completion and after a failure.
        return result;
    }

    /** getException. */
    public final Exception d() {
        return exception;
    }

    public final boolean isSuccessful() {
        // An unfinished task counts as unsuccessful; g(null) completes it as successful.
        return complete && exception == null;
    }

    private void notifyListeners() {
        java.util.ArrayList<app.tasks.CompleteCallback> pending;
        synchronized (lock) {
            // Copy then clear under the lock, so each listener is told exactly once even when f or
            // g run twice.
            pending = new java.util.ArrayList<>(listeners);
            listeners.clear();
        }
        for (app.tasks.CompleteCallback listener : pending) {
            listener.onComplete(this);
        }
    }

    public static boolean b(Editable content, KeyEvent event, boolean forwardDelete) {
        // Maps the delete direction to the key code EmojiCompat expects; the result is true only
        // when it deleted an emoji span.
        int keyCode = forwardDelete ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL;
        return EmojiCompat.handleOnKeyDown(content, keyCode, event);
    }
}
