/*
 * Wraps a KeyListener so that backspace and forward delete are first offered to a deletion
 * routine, with the direction passed as a flag. If that routine handles the key, meta state is
 * adjusted and the event is consumed. Otherwise the key, like every other callback, goes to the
 * wrapped listener.
 */
package app.emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.s_2;

import support.TextInputHelper;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final TextInputHelper helper;

    /**
     * @param listener the original {@link KeyListener} to be wrapped
     */
    public EmojiKeyListener(KeyListener listener) {
        this.helper = new TextInputHelper(15);
        this.delegate = listener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(final View view, final Editable content, final int keyCode,
                                   final KeyEvent event) {
        final Object instanceLock = EmojiCompatHolder.INSTANCE_LOCK;
        boolean handled = false;
        // DEL passes false and FORWARD_DEL passes true; any other key code leaves handled false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                handled = s_2.b(content, event, false);
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                handled = s_2.b(content, event, true);
                break;
        }
        if (handled) {
            // Clears one-shot meta states as a normal key press would, since the wrapped listener
            // never sees this event.
            MetaKeyKeyListener.adjustMetaAfterKeypress(content);
            return true;
        }
        // The wrapped listener's result is returned unchanged.
        if (!delegate.onKeyDown(view, content, keyCode, event)) return false;
        return true;
    }

    @Override
    public final boolean onKeyOther(final View view, final Editable content, final KeyEvent event) {
        return delegate.onKeyOther(view, content, event);
    }

    @Override
    public final boolean onKeyUp(final View view, final Editable content, final int keyCode,
                                 final KeyEvent event) {
        return delegate.onKeyUp(view, content, keyCode, event);
    }
}
