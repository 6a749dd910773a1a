package app.emoji;

import android.view.inputmethod.EditorInfo;

import androidx.emoji2.text.EmojiCompat;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * EmojiCompat as the emoji views use it, holding the library's instance (whose fields are
 * private). instance is the configured one (null until EmojiCompat is configured, which the emoji2
 * startup initializer does before any view is created; get() refreshes it), INSTANCE_LOCK the lock
 * the key listener synchronises on, initLock the lock init callbacks are changed under,
 * initCallbacks the init callbacks (removing one unregisters it), helper the helper that fills an
 * editor's extras.
 */
public final class EmojiCompatHolder {

    public static final Object INSTANCE_LOCK = new Object();
    /**
     * Built at class load only when EmojiCompat is already configured; otherwise null until get()
     * runs.
     */
    public static volatile EmojiCompatHolder instance = EmojiCompat.isConfigured() ? new EmojiCompatHolder(EmojiCompat.get()) : null;

    public final EmojiCompat compat;
    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    public final AbstractSet<Object> initCallbacks;
    public final EmojiCompatHolder helper;

    public EmojiCompatHolder(final EmojiCompat compat) {
        this.compat = compat;
        // helper is always this same holder.
        this.helper = this;
        // A set view that iterates as empty and reports size 0. Only remove() does anything, by
        // unregistering the callback from the library.
        this.initCallbacks = new AbstractSet<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return Collections.emptyIterator();
            }

            @Override
            public int size() {
                return 0;
            }

            @Override
            public boolean remove(Object callback) {
                // Any object that is not an InitCallback is ignored and reported as not removed.
                if (callback instanceof EmojiCompat.InitCallback) {
                    compat.unregisterInitCallback((EmojiCompat.InitCallback) callback);
                    return true;
                }
                return false;
            }
        };
    }

    /** EmojiCompat.get(): throws IllegalStateException while EmojiCompat is not configured. */
    public static EmojiCompatHolder get() {
        // Called before taking the lock, so an unconfigured EmojiCompat throws without holding
        // INSTANCE_LOCK.
        EmojiCompat current = EmojiCompat.get();
        synchronized (INSTANCE_LOCK) {
            EmojiCompatHolder holder = instance;
            // Compared by identity: a holder is rebuilt whenever EmojiCompat.get() returns a
            // different instance.
            if (holder == null || holder.compat != current) {
                holder = new EmojiCompatHolder(current);
                instance = holder;
            }
            return holder;
        }
    }

    /** getLoadState(): 0 loading, 1 loaded, 2 failed, 3 not started. */
    public final int getLoadState() {
        return compat.getLoadState();
    }

    /** updateEditorInfo: tells the keyboard which emoji metadata version the text view renders. */
    public final void updateEditorInfo(EditorInfo outAttrs) {
        compat.updateEditorInfo(outAttrs);
    }
}
