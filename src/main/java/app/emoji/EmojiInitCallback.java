/*
 * Reprocesses a view's existing text once EmojiCompat finishes loading. The view is held weakly,
 * so a registered callback does not keep it alive. Edit texts go through
 * EmojiTextWatcher.processText, which processes the editable in place. Other views get the
 * processed text set again, with their old selection restored.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * emoji2 views helper's InitCallbackImpl: when EmojiCompat finishes loading, the text a view
 * already shows is processed so its emoji are replaced. Holds the view weakly.
 */
public final class EmojiInitCallback extends EmojiCompat.InitCallback {

    public final WeakReference<TextView> view;

    public EmojiInitCallback(TextView view) {
        this.view = new WeakReference<TextView>(view);
    }

    @Override
    public void onInitialized() {
        TextView textView = view.get();
        // A view that was collected or detached is left alone.
        if (textView == null || !textView.isAttachedToWindow()) {
            return;
        }
        if (textView instanceof EditText) {
            EmojiTextWatcher.processText((EditText) textView, EmojiCompat.LOAD_STATE_SUCCEEDED);
            return;
        }
        CharSequence text = textView.getText();
        CharSequence result = EmojiCompat.get().process(text);
        // process hands back the same object when it replaced nothing, and the view is then not
        // touched.
        if (result == text) {
            return;
        }
        // The selection is read from result before setText. updateSelection skips negative
        // positions, which mean no selection.
        int selectionStart = Selection.getSelectionStart(result);
        int selectionEnd = Selection.getSelectionEnd(result);
        textView.setText(result);
        if (result instanceof Editable) {
            EmojiInputFilter.updateSelection((Editable) result, selectionStart, selectionEnd);
        }
    }
}
