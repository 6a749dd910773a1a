/*
 * Installs a click handler on a dialog's positive button when the dialog is shown, handing that
 * handler this listener, the shown dialog and the code 10. The final fields carry the checkboxes,
 * activity, folder, adapter, operation name and uri for that handler to read through this
 * listener; onShow itself uses only the dialog holder.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.CheckBox;

import app.click.AlertDialogHolder;

import java.io.File;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
 
 public final Uri uri;
 public final PhfmFolderActivity activity;
 public final String operation;
 public final File folder;
 public final CheckBox[] checkBoxes;
 public final AlertDialogHolder dialog;
 public final FolderAdapter adapter;
  
  public DialogShowListener2(AlertDialogHolder dialog, CheckBox[] checkBoxes, PhfmFolderActivity activity,
                        File folder, FolderAdapter adapter, String operation, Uri uri) {
   this.dialog = dialog;
   this.checkBoxes = checkBoxes;
   this.activity = activity;
   this.folder = folder;
   this.adapter = adapter;
   this.operation = operation;
   this.uri = uri;
  }
  
  @Override
  public void onShow(DialogInterface dialog0) {
   this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
   .setOnClickListener(new androidx.appcompat.widget.c_2(this, dialog0, 10));
  }
}
