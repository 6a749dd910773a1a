/*
 * Hooks emoji processing into an EditText. The constructor attaches a text watcher and a shared
 * editable factory, and the overrides wrap the view's input connection and key listener in
 * emoji-aware versions. setEnabled switches the watcher on or off, and when it turns on it
 * reprocesses the existing text using the current load state from EmojiCompatHolder.
 */
package app.emoji;

import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import support.TextInputHelper;

/**
 * Class that can be used by custom EditText in order to bundle
 * emoji support integration.
 */
public final class EmojiEditTextHelper extends TextInputHelper {

    public final EditText editText;
    public final EmojiTextWatcher watcher;

    /**
     * @param editText The {@link android.widget.EditText} instance that will be handled by this helper class.
     */
    public EmojiEditTextHelper(final EditText editText) {
        super(13);
        this.editText = editText;
        this.watcher = new EmojiTextWatcher(editText);
        this.editText.addTextChangedListener(watcher);
        // Lazy double-checked creation: one EditableFactory is shared by every helper, and the
        // second check under the lock stops two threads from each creating one.
        if(EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if(EditableFactory.instance == null)
                    EditableFactory.instance = new EditableFactory();
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    /**
     * @param inputConnection The original input connection
     *
     */
    @Override
    public final InputConnection onCreateInputConnection(final InputConnection inputConnection, final EditorInfo outAttrs) {
        // An existing EmojiInputConnection is returned unchanged, so repeated calls do not nest
        // wrappers.
        return (inputConnection instanceof EmojiInputConnection) ? inputConnection : new EmojiInputConnection(editText, inputConnection, outAttrs);
    }

    /**
     * @param enabled current new status of the enabled (true if ready to render emojis)
     *
     */
    @Override
    public final void setEnabled(final boolean enabled) {
        final EmojiTextWatcher watcher = this.watcher;
        // A call with the state it already has does nothing.
        if (watcher.enabled != enabled) {
            // Any pending init callback of the watcher is taken off the holder's callback list
            // while holding that list's write lock.
            if (watcher.initCallback != null) {
                final EmojiCompatHolder emojiCompat = EmojiCompatHolder.get();
                final EmojiInitCallback initCallback = watcher.initCallback;
                androidx.core.util.Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                final ReentrantReadWriteLock initLock = emojiCompat.initLock;
                initLock.writeLock().lock();
                try {
                    emojiCompat.initCallbacks.remove(initCallback);
                } finally {
                    initLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            // Only enabling triggers a pass over the current text; disabling just clears the flag.
            if (enabled) {
                final int loadState = EmojiCompatHolder.get().getLoadState();
                EmojiTextWatcher.processText(watcher.editText, loadState);
            }
        }
    }

    @Override
    public final KeyListener getKeyListener(final KeyListener listener) {
        // An EmojiKeyListener is returned as is, so it is never wrapped twice. Null stays null and
        // a NumberKeyListener is left unwrapped; any other listener is wrapped.
        return (listener instanceof EmojiKeyListener) ? listener : (listener == null) ? null :
                (listener instanceof NumberKeyListener) ? listener :
                        new EmojiKeyListener(listener);
    }
}
