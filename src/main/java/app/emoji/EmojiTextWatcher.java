package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * emoji2 views helper's EmojiTextWatcher: typed or pasted text is run through EmojiCompat while
 * enabled; while EmojiCompat loads, the whole text is processed when loading ends.
 */
public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    /**
     * When false, text changes are passed over without processing.
     */
    public boolean enabled;
    public EmojiInitCallback initCallback;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /** Processes the whole text when EmojiCompat has loaded (state 1), keeping the selection. */
    public static void processText(EditText editText, int loadState) {
        // Does nothing unless loading succeeded and the view is non-null and attached.
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            // The selection is read before processing and set again afterwards.
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            EmojiCompat.get().process(editable);
            EmojiInputFilter.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        // Layout previews, a disabled watcher and an unconfigured EmojiCompat skip processing.
        if (editText.isInEditMode() || !enabled || !EmojiCompat.isConfigured()) {
            return;
        }
        // Only insertions are processed; a deletion has no new emoji.
        if (before <= after && s instanceof Spannable) {
            switch (EmojiCompat.get().getLoadState()) {
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    // Processes just the new characters. For example, typing 2 characters at
                    // offset 5 processes 5..7.
                    EmojiCompat.get().process(s, start, start + after);
                    break;
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    // The callback is created once and reused. When loading ends,
                    // EmojiInitCallback processes the whole text through processText.
                    if (initCallback == null) {
                        initCallback = new EmojiInitCallback(editText);
                    }
                    EmojiCompat.get().registerInitCallback(initCallback);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
