package support;

import android.text.Editable;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiCompat;

/**
 * The helpers of emoji2's views helper merged into one base class: the text view, edit text and
 * input connection helpers override what they change; the base (kind 0, or a kind the subclass
 * passes) leaves text, filters and listeners as they are. Kind 14 is the input connection's
 * delete helper.
 */
public class TextInputHelper {

    public final int kind;

    public TextInputHelper(int kind) {
        this.kind = kind;
    }

    public void refreshTransformation(boolean refresh) {
    }

    public void setEnabled(boolean enabled) {
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public KeyListener getKeyListener(KeyListener listener) {
        return listener;
    }

    /**
     * The connection is returned unchanged and outAttrs is left as it is, so the editor's own
     * connection is kept.
     */
    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        return inputConnection;
    }

    /**
     * Deletes whole emoji around the cursor; false when EmojiCompat is not ready or nothing was
     * handled, so the plain deletion runs.
     */
    public boolean handleDeleteSurroundingText(InputConnection inputConnection, Editable editable,
            int beforeLength, int afterLength, boolean inCodePoints) {
        // This is checked first so nothing is touched before EmojiCompat is set up. false lets the
        // input connection delete as usual.
        if (!EmojiCompat.isConfigured()) {
            return false;
        }
        // When inCodePoints is true, beforeLength and afterLength count code points instead of
        // chars.
        return EmojiCompat.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength,
                inCodePoints);
    }
}
