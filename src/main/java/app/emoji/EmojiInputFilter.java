package app.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * emoji2 views helper's EmojiInputFilter: text set on the view is run through EmojiCompat once it
 * is loaded; while it loads, the text is processed when loading ends.
 */
public final class EmojiInputFilter implements InputFilter {

    public final TextView textView;
    public EmojiInitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Layout previews, and any use before EmojiCompat is configured, pass the text through
        // unchanged.
        if (textView.isInEditMode() || !EmojiCompat.isConfigured()) {
            return source;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // The view's own text handed back unchanged (setText of the same text) is not
                // processed again.
                boolean process = true;
                if (dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) {
                    process = false;
                }
                if (process && source != null) {
                    // Only the inserted range start..end is processed. The whole source is reused
                    // when it spans that range, avoiding a copy.
                    CharSequence text = (start == 0 && end == source.length()) ? source : source.subSequence(start, end);
                    return EmojiCompat.get().process(text, 0, text.length());
                }
                return source;
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // One callback is made per filter and reused for every later registration.
                // Processing happens once loading ends; until then the text passes unchanged.
                if (initCallback == null) {
                    initCallback = new EmojiInitCallback(textView);
                }
                EmojiCompat.get().registerInitCallback(initCallback);
                return source;
            // After a failed load, text is never processed.
            default:
                return source;
        }
    }

    /** Restores a selection after the text was replaced, when it is still inside the text. */
    public static void updateSelection(Spannable spannable, int start, int end) {
        // Negative means no selection, which Selection reports as -1. With only one end known, a
        // cursor is placed there.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }
}
