/*
 * Wraps an editor's input connection so that deletions requested by the input method go first
 * through a TextInputHelper. They reach the wrapped connection only when the helper reports it did
 * not handle them.
 */
package app.emoji;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import support.TextInputHelper;

public final class EmojiInputConnection extends InputConnectionWrapper {

    public final TextInputHelper helper;
    public final TextView textView;

    /**
     * @param view The <code>TextView</code> backed by the input connection.
     * @param ic The {@link InputConnection} created via
     * {@link TextView#onCreateInputConnection(EditorInfo)}
     * @param outAttrs the current {@link EditorInfo} attached to input connection creation
     * flow.
     */
    public EmojiInputConnection(final EditText view, final InputConnection ic, final EditorInfo outAttrs) {
        // Built as non-mutable, it forwards every call it does not override to the given
        // connection.
        super(ic, false);
        this.helper = new TextInputHelper(14);
        this.textView = view;
        // EditorInfo is updated only when emoji support exists, its load state is 1 and outAttrs
        // is given. Extras is created first if absent, so a bundle is present before
        // updateEditorInfo runs.
        if (EmojiCompatHolder.instance != null) {
            final EmojiCompatHolder emojiCompat = EmojiCompatHolder.get();
            if (emojiCompat.getLoadState() == 1 && outAttrs != null) {
                if (outAttrs.extras == null)
                    outAttrs.extras = new Bundle();
                emojiCompat.helper.updateEditorInfo(outAttrs);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        boolean result;
        final Editable editable = textView.getEditableText();
        // The final flag is false here and true in the code-point variant below, which is all that
        // tells the two deletions apart.
        result = helper.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, false);
        // When the helper returns false, the standard deletion on the wrapped connection runs
        // instead.
        if (!result)
            result = super.deleteSurroundingText(beforeLength, afterLength);
        return result;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        boolean result;
        final Editable editable = textView.getEditableText();
        result = helper.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, true);
        if(!result)
            result = super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
        return result;
    }
}
