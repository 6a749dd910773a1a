/*
 * Toggles a stored orientation lock on a long press of the rotation button, updating the button's
 * icon and ripple background to match.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageButton;

import app.player2.ArtworkCache;
import app.dialogs.Dialogs;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class OrientationLockListener implements View.OnLongClickListener {
	public final PappExo player;
	public final ImageButton button;

	public OrientationLockListener(PappExo player, ImageButton button) {
		this.player = player;
		this.button = button;
	}

	@Override
	public final boolean onLongClick(View view) {
		PappExo p = player;
		p.gestureController.cancelHide();
		// A result of -1 from this call turns the lock on; any other result turns it off.
		if (Dialogs.saveInt(p, "sp_orientation", -1) == -1) {
			// Lock to portrait if the activity currently requests portrait, otherwise to sensor
			// landscape.
			Dialogs.saveInt(p, "sp_orientation", p.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			button.setImageResource(R.drawable.papp_ic_rotation_lock);
			ArtworkCache.setRippleBackground(button, true);
		} else {
			// Turning the lock off stores -19278 under the same key and restores the plain rotate
			// icon.
			Dialogs.saveInt(p, "sp_orientation", -19278);
			button.setImageResource(R.drawable.paap_ic_action_rotate);
			ArtworkCache.setRippleBackground(button, false);
		}
		// Returning true consumes the long press, so no ordinary click follows.
		return true;
	}
}
