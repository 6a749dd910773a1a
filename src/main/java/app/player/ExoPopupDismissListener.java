/*
 * Cleans up when one of the player's popup menus closes. It clears the player's reference to that
 * menu and uses the item id left in the anchor view's tag to decide whether to tell the controls
 * the menu is closed.
 */
package app.player;

import android.view.View;
import android.widget.PopupMenu;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class ExoPopupDismissListener implements PopupMenu.OnDismissListener {
	public final int mode;
	public final PappExo player;
	public final View view;

	public ExoPopupDismissListener(int mode, View view, PappExo player) {
		this.mode = mode;
		this.player = player;
		this.view = view;
	}

	@Override
	public void onDismiss(PopupMenu menu) {
		switch (mode) {
			// Options menu: the controls are notified only when nothing or Share was picked, and
			// the tag is always cleared.
			case 0: {
				player.optionsMenu = null;
				Object tag = view.getTag();
				if (tag == null || ((Integer) tag).intValue() == R.id.papp_id_exo_btn_share) {
					player.controls.onMenuClosed();
				}
				view.setTag(null);
				return;
			}
			// Speed menu: after the custom speed item, the tag is only cleared, because the custom
			// dialog's OK button calls onMenuClosed itself; other choices notify right away.
			default: {
				player.popupMenu = null;
				Object tag = view.getTag();
				if (tag != null && R.id.papp_id_exo_btn_speed_custom == ((Integer) tag).intValue()) {
					view.setTag(null);
				} else {
					player.controls.onMenuClosed();
				}
				return;
			}
		}
	}
}
