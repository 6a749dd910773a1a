/*
 * Routes a dialog button click to one of several unrelated actions chosen by mode, casting target
 * and payload to whatever that mode expects. Mode 0 tags the target view and opens the system
 * overlay-permission screen for the PappExo's package. Mode 1 dismisses and hands an optional
 * Callable to FutureUtil.callQuietly. Mode 2 saves a SpeedDialog's crf and preset. Any other mode
 * dismisses and opens outPath through NotificationHelper or PhfmFolderActivity, depending on
 * EngineCheck.isInstalled.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.Callable;

import app.convert.SpeedDialog;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import app.media.FutureUtil;
import app.media.NotificationHelper;
import app.media.task.EngineCheck;
import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class ActionClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final Object target;
	public final Object payload;

	/**
	 * Stores the view as target and the dialog as payload; the other constructor takes payload
	 * first, then target.
	 */
	public ActionClickListener(KeyEvent.Callback view, Object dialog, int mode) {
		this.mode = mode;
		this.target = view;
		this.payload = dialog;
	}

	public ActionClickListener(Object payload, Object target, int mode) {
		this.mode = mode;
		this.payload = payload;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
			case 0: {
				((View) target).setTag("action_confirmed");
				PappExo player = (PappExo) payload;
				Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + player.getPackageName()));
				intent.putExtra("android.intent.extra.PACKAGE_NAME", player.getPackageName());
				// The activity receives the outcome in onActivityResult under request code 25.
				player.startActivityForResult(intent, 25);
				return;
			}
			case 1: {
				dialog.dismiss();
				Callable<?> dismissed = (Callable<?>) target;
				if (dismissed != null) {
					FutureUtil.callQuietly(dismissed);
				}
				return;
			}
			case 2: {
				Context ctx = (Context) target;
				SpeedDialog picked = (SpeedDialog) payload;
				Dialogs.saveInt(ctx, "sp_ffmpeg_crf", picked.crf);
				Dialogs.savePreference(ctx, "sp_ffmpeg_preset", picked.preset);
				return;
			}
			default: {
				dialog.dismiss();
				boolean installed = EngineCheck.isInstalled();
				Activity host = (Activity) target;
				String outPath = (String) payload;
				if (installed) {
					NotificationHelper.showResult(host, outPath, false, true);
				} else {
					PhfmFolderActivity.startFolder(host, outPath, false, true);
				}
			}
		}
	}
}
