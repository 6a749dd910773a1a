/*
 * Chains a view's own transformation with emoji replacement. getTransformation applies the
 * delegate first, then runs EmojiCompat.process on the delegate's output only when EmojiCompat is
 * configured and loaded. Otherwise it returns that output as is. Focus changes go to the delegate
 * alone.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * emoji2 views helper's EmojiTransformationMethod: wraps the view's own transformation (delegate,
 * may be null) and replaces emoji in what it shows once EmojiCompat is loaded.
 */
public final class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Layout previews skip both the delegate and emoji processing.
        if (view.isInEditMode()) {
            return source;
        }
        if (delegate != null) {
            source = delegate.getTransformation(source, view);
        }
        // While loading, or after a failed load, text is shown unprocessed. Nothing here registers
        // an init callback, so emoji appear only on a later call.
        if (source != null && EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
            Rect previouslyFocusedRect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
