/*
 * A `Callable` for two control-overlay actions picked by `kind`. Kind 0 resets the overlay and
 * refreshes the player's controls; any other kind schedules the overlay's hide runnable 3 seconds
 * later. `call()` runs the action and returns null.
 */
package app.player;

import java.util.concurrent.Callable;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class PlaybackTask implements Callable<Object> {

	public final int kind;
    public final PappExo player;

    public PlaybackTask(PappExo player,int kind) {
		this.kind = kind;
        this.player = player;
    }

	public void execute() {
		switch (kind) {
			case 0:
				player.controlsOverlay.reset();
				player.updateControls();
				break;
			default:
				ControlsOverlay overlay = player.controlsOverlay;
				// Uses the same 3000 ms hide delay that `SeekBarTouchListener` posts after a touch
				// ends.
				overlay.rootView.postDelayed(overlay.hideRunnable, 3000);
				break;
		}

	}

	@Override
	public Object call() {
		execute();
		return null;
	}
}
