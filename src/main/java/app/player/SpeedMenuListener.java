/*
 * Handles the playback speed popup menu: preset items set a fixed rate, the audio item toggles a
 * pitch preference, and the custom item opens a seek-bar dialog driven by SpeedSeekListener. speed
 * is the rate in effect when the menu was built, and choosing it again changes nothing. view is
 * the speed button, whose label shows the rate and whose tag marks a custom choice.
 */
package app.player;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dialogs.Dialogs;
import app.media.NotificationHelper;
import compat.ResourceHolder;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class SpeedMenuListener implements PopupMenu.OnMenuItemClickListener {

	public final float speed;
	public final PappExo player;
	public final View view;
	public final Menu menu;

	public SpeedMenuListener(float speed, PappExo player
			, View view, Menu menu) {

		this.speed = speed;
		this.player = player;
		this.view = view;
		this.menu = menu;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuitem) {

		final int itemId = menuitem.getItemId();

		float item_speed = speed;

		switch (itemId) {

		case R.id.papp_id_exo_btn_speed_audio:

			menuitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			menuitem.setActionView(new View(player));

			// Flips the checked state and stores 1 when checked, 2 when not. The same code goes to
			// applyPlaybackSpeed, which is called only when the current speed differs from 1.0.
			boolean audio_pitch = !menuitem.isChecked();

			menuitem.setChecked(audio_pitch);

			Dialogs.saveIntPreference(player
					, "sp_exo_playback_pitch"
					, (audio_pitch ? 1 : 2)
					);

			if (speed != 1.0f) {

				NotificationHelper.applyPlaybackSpeed(
						player, player.player,
						(audio_pitch) ? 1 : 2,
						speed
				);
			}

			return false;

		case R.id.papp_id_exo_btn_speed_custom:

			// Tagging the anchor keeps ExoPopupDismissListener from calling onMenuClosed; the
			// dialog's OK button does that instead.
			view.setTag(itemId);

			TextView titleView = view
					.findViewById(R.id.papp_id_exo_btn_speed_val);

			LayoutInflater inflater =
					LayoutInflater.from(player);

			View dialogView = inflater
					.inflate(R.layout.phpl_exo_player_speed, null);

			TextView customSpeedView = dialogView
					.findViewById(R.id.papp_id_exo_custom_val);

			SeekBar customSeekbar = dialogView
					.findViewById(R.id.papp_id_exo_custom_seekbar);

			String speedFloat = Dialogs.accessStringPreference(player, "sp_exo_playback_speed", null);

			// With no stored speed, the dialog starts at 1.0.
			float lastSpeedFloat = speedFloat != null ? Float.parseFloat(speedFloat) : 1.0f;

			// The bar counts in steps of 0.05, with progress = speed × 20, so 1.5 sits at 30 and
			// the maximum of 80 is 4.0.
			customSeekbar.setMax(80);
			customSeekbar.setProgress(Math.round(lastSpeedFloat * 20));
			customSpeedView.setText(Dialogs.formatSpeed(Float.valueOf(lastSpeedFloat)));

			// The listener updates this dialog's label while dragging and the speed button's label
			// on release.
			customSeekbar.setOnSeekBarChangeListener
					(
							new SpeedSeekListener(customSpeedView, titleView, player)
					);

			AlertDialog dialog = new AlertDialog.Builder(player)
					.setView(dialogView)
					.setPositiveButton("ok"
							, new DialogDismissListener2(player, 0))
					.create();

			dialog.show();

			return true;

		case R.id.papp_id_exo_btn_speed_1:

			item_speed = 1.0f;
			break;

		case R.id.papp_id_exo_btn_speed_1_5:

			item_speed = 1.5f;
			break;

		case R.id.papp_id_exo_btn_speed_2:

			item_speed = 2.0f;
			break;

		case R.id.papp_id_exo_btn_speed__75:

			item_speed = 0.75f;
			break;

		case R.id.papp_id_exo_btn_speed__50:

			item_speed = 0.5f;
			break;

		}

		// An unknown id leaves item_speed equal to speed, as does picking the current rate, so
		// both return false without changes.
		if (item_speed != speed) {

			MenuItem menuItem = menu.findItem(R.id.papp_id_exo_btn_speed_audio);

			// The pitch item's checked state gives the 1 or 2 code; the new rate is then passed as
			// a string under the key the custom dialog parses.
			NotificationHelper.applyPlaybackSpeed(
					player, player.player,
					(menuItem.isChecked()) ? 1 : 2,
					item_speed
			);

			Dialogs.accessStringPreference(player, "sp_exo_playback_speed", String.valueOf(item_speed));

			TextView titleView = view
					.findViewById(R.id.papp_id_exo_btn_speed_val);

			titleView.setText(Dialogs.formatSpeed(Float.valueOf(item_speed)));

			// A rate of 1.0 is drawn in the highlight colour, any other in the accent colour.
			int colorInt = ResourceHolder.getColor(player, item_speed == 1.0f ?
					R.color.pappColorHighlight : R.color.colorAccent);

			titleView.setTextColor(colorInt);
			return true;
		}

		return false;

	}

}
