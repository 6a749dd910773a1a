/*
 * Runnable with three jobs for a GestureController, picked by action. Action 0 settles a single
 * tap, action 1 ends a tap-seek run, and any other value hides the controller if it is visible.
 */
package app.player;

import android.view.View;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class OverlayTask implements Runnable {
    public final int action;
    public final GestureController owner;

    public OverlayTask(GestureController gestureController, int action) {
        this.action = action;
        this.owner = gestureController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0:
                // tapCount above 0 means a second tap arrived within 500 ms and started a seek
                // run, so the toggle is skipped.
                if (owner.tapCount <= 0) {
                    owner.tapCount = -1;
                    PappExo player = owner.player;
                    // Nothing toggles while the lock panel shows.
                    if (player.controls.panel.getVisibility() != View.VISIBLE) {
                        owner.cancelHide();
                        if (owner.isControllerVisible()) {
                            // A visible controller is hidden. Otherwise showControls brings it
                            // back and auto-hide follows in 3 s.
                            GestureController.hideControls(player);
                        } else {
                            GestureController.showControls(player);
                            owner.handler.postDelayed(owner.hideControlsRunnable, 3000L);
                        }
                    }
                }
                return;
            case 1:
                // Resetting tapCount lets the next tap start a new run. The hide is queued 3 s
                // out, and a target of -1 (no step computed) is not passed to q0.
                owner.tapCount = -1;
                owner.handler.postDelayed(owner.hideControlsRunnable, 3000L);
                owner.forwardContainer.setVisibility(View.GONE);
                owner.rewindContainer.setVisibility(View.GONE);
                long j = owner.seekPosition;
                PappExo player2 = owner.player;
                if (j >= 0) {
                    player2.player.q0(j);
                }
                player2.resumeIfNeeded();
                return;
            default:
                if (owner.isControllerVisible()) {
                    owner.resetAndHide();
                    return;
                }
                return;
        }
    }
}
