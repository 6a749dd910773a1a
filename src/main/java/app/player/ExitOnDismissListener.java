/*
 * Restores fullscreen on the PappExo when a dialog closes, unless the view carries a tag;
 * ActionClickListener mode 0 sets such a tag before it opens overlay settings. Both modes behave
 * the same.
 */
package app.player;

import android.content.DialogInterface;
import android.view.View;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class ExitOnDismissListener implements DialogInterface.OnDismissListener {
	public final int mode;
	public final View view;
	public final PappExo player;

	public ExitOnDismissListener(int mode, View view, PappExo player) {
		this.mode = mode;
		this.view = view;
		this.player = player;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch (mode) {
			case 0:
				if (view.getTag() == null) {
					player.restoreFullscreen();
				}
				return;
			default:
				if (view.getTag() == null) {
					player.restoreFullscreen();
				}
		}
	}
}
