/*
 * Drives the custom speed seek bar. Dragging updates the dialog's label; releasing applies the
 * final rate to the player, relabels and recolours the speed button, and passes the rate under the
 * stored-speed key.
 */
package app.player;

import android.widget.SeekBar;
import android.widget.TextView;

import app.dialogs.Dialogs;
import app.media.NotificationHelper;
import compat.ResourceHolder;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

	public final TextView speedView;
	public final TextView valueView;
	public final PappExo player;

	/**
	 * Stays -1 until the user moves the bar during the current touch; onStopTrackingTouch acts
	 * only on a positive value, so a touch with no movement changes nothing.
	 */
	public float speed;

	public SpeedSeekListener(TextView valueView
			, TextView speedView
			, PappExo pappExo){

		this.valueView = valueView;
		this.speedView = speedView;
		this.player = pappExo;

		speed = -1;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		if (fromUser) {

			// Progress is in twentieths, so 30 gives 1.5. Progress 0 gives 0, which is raised to
			// 0.05 for playback while the label still shows 0.
			float progressSpeed = (float)progress / 20;

			speed = Math.max(0.05f, progressSpeed);

			valueView.setText(Dialogs
					.formatSpeed( progressSpeed ));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		speed = -1;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		if (speed > 0) {

			speedView.setText(Dialogs
					.formatSpeed(speed));

			speedView.setTextColor(ResourceHolder.getColor(player, speed == 1.0f ?
					R.color.pappColorHighlight : R.color.colorAccent));

			NotificationHelper.applyPlaybackSpeed(
					player, player.player,
					-1,
					speed
			);

			Dialogs.accessStringPreference(player
					, "sp_exo_playback_speed", String.valueOf(speed));
		}

	}

}
