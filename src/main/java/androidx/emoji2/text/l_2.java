package androidx.emoji2.text;

import android.view.inputmethod.EditorInfo;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * EmojiCompat under the name the shrunk build gave it, holding the library's instance (whose
 * fields are private). j is the configured instance (null until EmojiCompat is configured, which
 * the emoji2 startup initializer does before any view is created; a() refreshes it), i the lock
 * the key listener synchronises on, a the lock init callbacks are changed under, b the init
 * callbacks (removing one unregisters it), e the helper that fills an editor's extras.
 */
public final class l_2 {

    public static final Object i = new Object();
    public static volatile l_2 j = EmojiCompat.isConfigured() ? new l_2(EmojiCompat.get()) : null;

    public final EmojiCompat compat;
    public final ReentrantReadWriteLock a = new ReentrantReadWriteLock();
    public final AbstractSet<Object> b;
    public final l_2 e;

    public l_2(final EmojiCompat compat) {
        this.compat = compat;
        this.e = this;
        this.b = new AbstractSet<Object>() {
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
                if (callback instanceof EmojiCompat.InitCallback) {
                    compat.unregisterInitCallback((EmojiCompat.InitCallback) callback);
                    return true;
                }
                return false;
            }
        };
    }

    /** EmojiCompat.get(): throws IllegalStateException while EmojiCompat is not configured. */
    public static l_2 a() {
        EmojiCompat current = EmojiCompat.get();
        synchronized (i) {
            l_2 instance = j;
            if (instance == null || instance.compat != current) {
                instance = new l_2(current);
                j = instance;
            }
            return instance;
        }
    }

    /** getLoadState(): 0 loading, 1 loaded, 2 failed, 3 not started. */
    public final int b() {
        return compat.getLoadState();
    }

    /** updateEditorInfo: tells the keyboard which emoji metadata version the text view renders. */
    public final void H(EditorInfo outAttrs) {
        compat.updateEditorInfo(outAttrs);
    }
}
