package app.actions;

import android.widget.PopupWindow;

import androidx.media3.exoplayer.PlayerMessage;

import app.player.ControlsOverlay;
import app.player.SubtitleDialog;

/**
 * One listener type for several player callbacks; kind picks the role and what target is.
 * 23: the A-B loop's end marker (a PlayerMessage target, target a ControlsOverlay): reaching
 * the end jumps back to the loop start, and the marker stays for the next pass.
 * 24: the subtitle popup menu closed (target a SubtitleDialog).
 */
public final class MultiListener implements PlayerMessage.Target, PopupWindow.OnDismissListener {

    public final int kind;
    public final Object target;

    public MultiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleMessage(int messageType, Object payload) {
        // Other kinds ignore the message.
        if (kind == 23) {
            // A negative loopStartMs counts as no start set, so nothing seeks. Nothing here
            // re-sends the message; it fires on each pass only if it was sent not to be deleted
            // after delivery.
            ControlsOverlay overlay = (ControlsOverlay) target;
            // The loop may have been closed while the message was on its way.
            if (overlay.activeLoop != null && overlay.loopStartMs >= 0)
                overlay.player.player.seekTo(overlay.loopStartMs);
        }
    }

    @Override
    public void onDismiss() {
        if (kind == 24) {
            SubtitleDialog dialog = (SubtitleDialog) target;
            // Reset on every dismissal, whichever way the menu closed.
            dialog.menuShown = false;
        }
    }
}
