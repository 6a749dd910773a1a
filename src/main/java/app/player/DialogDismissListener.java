/*
 * Runs cleanup after a dialog closes, with mode choosing the action and first and second cast to
 * what that mode needs. For subtitle dialogs it schedules the player's controls to hide and
 * restores fullscreen, flagging the search callback or dropping view references. Other modes run
 * an optional Callable, hide the soft keyboard, or reload the folder screen after a cancelled home
 * state.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.Callable;

import app.filebrowser.FileTransferTask;
import app.filebrowser.FolderModel;
import app.media.FutureUtil;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	public final int mode;
	public final Object first;
	public final Object second;

	public DialogDismissListener(Object first, Object second, int mode) {
		this.mode = mode;
		this.first = first;
		this.second = second;
	}

	// Same as above, with the two objects passed in the opposite order.
	public DialogDismissListener(Object second, Object first, int mode, int unused) {
		// The trailing int only selects this overload and is not stored.
		this.mode = mode;
		this.second = second;
		this.first = first;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch (mode) {
			case 0: {
				SearchCallback cb = (SearchCallback) first;
				SubtitleDialog sd = (SubtitleDialog) second;
				cb.dismissed = true;
				PappExo p = sd.player;
				p.gestureController.scheduleHide();
				p.restoreFullscreen();
				return;
			}
			case 1: {
				SubtitleDialog sd = (SubtitleDialog) second;
				// Clears adapterSet and drops the dialog's view references together, so the
				// controller keeps no views from the closed dialog.
				sd.adapterSet = false;
				sd.recyclerView = null;
				sd.adapter = null;
				sd.progressBar = null;
				sd.titleView = null;
				PappExo p = (PappExo) first;
				p.gestureController.scheduleHide();
				p.restoreFullscreen();
				return;
			}
			case 2: {
				Callable<?> task = (Callable<?>) first;
				if (task != null) {
					FutureUtil.callQuietly(task);
				}
				return;
			}
			case 3: {
				// Uses the window token of the given view; HIDE_NOT_ALWAYS leaves the keyboard up
				// if it was shown with SHOW_FORCED.
				Context ctx = (Context) first;
				View view = (View) second;
				((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return;
			}
			default: {
				PhfmFolderActivity act = (PhfmFolderActivity) first;
				FolderModel h = act.homeState;
				// Only a non-null home state marked cancelled triggers the reload; otherwise this
				// dismissal does nothing.
				if (h != null && h.isCancelled) {
					act.loadingBar.setVisibility(View.VISIBLE);
					com.bumptech.glide.d_2.q(act, act.sortOrder, ((FileTransferTask) second).skipTracking);
				}
				return;
			}
		}
	}
}
