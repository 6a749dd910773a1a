/*
 * Handles clicks for several unrelated confirmations, and mode picks the behaviour. Mode 0 asks to
 * delete the selected subtitle, 1 confirms a conversion and opens the editor, 2 keeps a group of
 * checkboxes exclusive, 3 opens a folder, and any other value sends a MediaStore delete request.
 * The three Object fields hold different types in each mode, so each branch casts them. Callers of
 * the constructor that takes a mode must pass objects that match that branch's casts.
 */
package app.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.click.AlertBuilder;
import app.click.AlertDialogHolder;
import app.convert.ConvertDialog;
import app.dialogs.Dialogs;
import app.filebrowser.FabController;
import app.filebrowser.FolderAdapter;
import app.media.task.CacheFileUtil;
import app.media.NotificationHelper;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class DeleteClickListener implements View.OnClickListener {

	/**
	 * Selects the branch in onClick; the generic constructor accepts any value, while the other
	 * two fix it at 1 and 4.
	 */
	public final int mode;

	public final Object target;
	public final Object owner;
	public final Object extra;

	public DeleteClickListener(
			Object target,
			Object extra,
			KeyEvent.Callback callback,
			int mode
	) {

		this.mode = mode;
		this.target = target;
		// The callback goes into owner. Casts below follow the fields.
		this.extra = extra;
		this.owner = callback;
	}

	public DeleteClickListener(ConvertDialog dialog, View view, AlertDialogHolder dialogHolder) {

		mode = 1;

		this.owner = dialog;
		this.target = view;
		this.extra = dialogHolder;
	}

	public DeleteClickListener(AlertDialogHolder dialogHolder, PhfmFolderActivity activity, ArrayList urlist) {

		mode = 4;

		this.target = dialogHolder;
		this.owner = activity;
		this.extra = urlist;
	}

	@Override
	public void onClick(View view) {

		String newPath;

		switch (mode) {

			// Reached for mode 4 and for any value without its own case. It dismisses the dialog,
			// then uses MediaStore.createDeleteRequest (API level 30 and up) so the user can
			// confirm deleting the URIs in extra. The outcome comes back to the activity's result
			// callback under request code 19203.
			default:

				((AlertDialogHolder) target).dismiss();

				ContentResolver contentResolver = 
						((PhfmFolderActivity) owner).getContentResolver();

				PendingIntent pendingIntent = MediaStore
						.createDeleteRequest(contentResolver, (ArrayList) extra);

				try {

					((PhfmFolderActivity) owner).startIntentSenderForResult(
							pendingIntent.getIntentSender(),
							19203, 
							null, 0, 0, 0
					);

				} catch (IntentSender.SendIntentException e) {

					// If launching the request fails, the error is only logged, so the user never
					// sees the confirmation and nothing is deleted.
					e.printStackTrace();
				}

				break;

			case 3:

				((AlertDialogHolder) target).dismiss();

				newPath = ((File) extra).getAbsolutePath();

				// When homeState is set, the folder opens in a new PhfmFolderActivity through the
				// dir_path extra. Otherwise it is loaded into this activity's own adapter, with
				// the current path passed alongside.
				if (((PhfmFolderActivity) owner).homeState != null) {

					Intent intent = new Intent((PhfmFolderActivity) owner, PhfmFolderActivity.class);
					intent.putExtra("dir_path", newPath);

					((PhfmFolderActivity) owner).startActivity(intent);

				} else {

					FolderAdapter adapter =
							((PhfmFolderActivity) owner).fileAdapter;

					CacheFileUtil.loadFolder(newPath
							, ((PhfmFolderActivity) owner).getCurrentPath(), adapter
					);

				}

				break;

			case 2:

				CheckBox[] checkboxArray = (CheckBox[]) target;

				CheckBox clicked = (CheckBox) owner;

				clicked.isChecked();

				int checkboxId = view.getId();

				// Maps the clicked box's id to its index in target: keep is 1, none is 2, replace
				// is 0, and any other id gives -1. Every other box is then unchecked, so clicking
				// none (2) in a three-box array clears indexes 0 and 1, while -1 clears them all.
				int whichCheckedBox = (checkboxId
						== R.id.lxfm_fol_act_cm_keep)
						? 1 : (checkboxId
						== R.id.lxfm_fol_act_cm_none)
						? 2 : (checkboxId
						== R.id.lxfm_fol_act_cm_replace)
						? 0 : -1;

				int length = checkboxArray.length;

				for (int i = 0; i < length; i++) {

					if (whichCheckedBox != i) {

						checkboxArray[i].setChecked( false );
					}
				}

				break;

			// Tags the view before dismissing, so a dismiss listener that checks this view's tag,
			// as DismissActionListener mode 1 does, can tell the dialog was closed through this
			// button.
			case 1:

				((View) target).setTag("action_confirmed");

				((AlertDialogHolder) extra).dismiss();

				// The editor is opened according to the dialog's context: from the player, or from
				// the folder browser with the source file; any other context only gets the
				// dismiss.
				if (((ConvertDialog) owner).context instanceof PappExo) {

					NotificationHelper.launchEditor(
							(PappExo) ((ConvertDialog) owner).context,
							((ConvertDialog) owner).savedType
					);

				} else 

					if (((ConvertDialog) owner).context instanceof PhfmFolderActivity) {

						FabController.openEditor(
								(PhfmFolderActivity) ((ConvertDialog) owner).context,
								((ConvertDialog) owner).sourceFile,
								((ConvertDialog) owner).savedType
						);
					}

				break;

			case 0:

				// Acts only once the subtitle adapter is set and extra is null; otherwise the
				// click does nothing.
				if (((SubtitleDialog) target).adapterSet) {

					if (((ArrayList) extra) == null) {

						final SubtitleFolderAdapter subtitleFolderAdapter =
								((SubtitleDialog) target).adapter;

						int selectedIndex = subtitleFolderAdapter.selectedIndex;
						final PappExo player = ((SubtitleDialog) target).player;

						// An index of -1 means no row is selected, so a message is shown instead
						// of the confirmation.
						if (selectedIndex == -1) {

							Dialogs.showMessage(player, "Delete Confirmation", "Select a subtitle to delete");

						} else {

							final AlertDialog subtitleAlert = ((AlertDialog) owner);

							LayoutInflater inflater = LayoutInflater.from(player);

							View dialogView = inflater.inflate(R.layout.phpl_simple_dia, null);

							TextView titleView = dialogView.findViewById(R.id.simple_dia_title);
							TextView textView = dialogView.findViewById(R.id.simple_dia_text);

							titleView.setText("Delete Confirmation");
							textView.setText("Are you sure you want to delete this subtitle?");

							AlertBuilder alertBuilder = new AlertBuilder(player)
									.setView(dialogView);

							// The Delete button gets no listener here; the DialogShowListener set
							// below receives the dialog, adapter, subtitle dialog and outer alert,
							// with mode 0.
							alertBuilder.setPositiveButton("Delete", null);

							alertBuilder.setNegativeButton("Cancel", new CancelClickListener(7));

							final Dialog confirmDialog = alertBuilder.create();

							// Set before show() so the listener is in place when the dialog first
							// appears.
							confirmDialog.setOnShowListener(
									new DialogShowListener(
											confirmDialog, subtitleFolderAdapter, 
											(SubtitleDialog) target, subtitleAlert, 0)
							);

							confirmDialog.show();

						}

					}
				}

				break;

		}
	}
}
