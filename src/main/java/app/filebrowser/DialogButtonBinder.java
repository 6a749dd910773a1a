/*
 * When a dialog is shown, binds its positive button to a c_2 click listener. The constructor picks
 * one of two setups: kind 0 takes an AlertDialogHolder with a folder activity and adapter, and
 * kind 1 takes an AlertDialog with FolderDialogs and a name.
 */
package app.filebrowser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.widget.c_2;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import app.click.AlertDialogHolder;

public final class DialogButtonBinder implements DialogInterface.OnShowListener {
    public final int kind;
    public final Dialog dialog;
    /**
     * data and owner hold different types for each kind: the activity and the adapter for kind 0,
     * the name and the FolderDialogs for kind 1. Code reading them must cast by kind.
     */
    public final Object data;
    public final Object owner;

    public DialogButtonBinder(AlertDialogHolder dialog, PhfmFolderActivity activity, FolderAdapter owner) {
        this.kind = 0;
        this.dialog = dialog;
        this.data = activity;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0: {
                Button button = ((AlertDialogHolder) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                // The listener gets this binder, the dialog interface just shown and code 11; kind
                // 1 uses code 14 instead.
                c_2 listener = new c_2(this, dialogInterface, 11);
                button.setOnClickListener(listener);
                return;
            }
            default: {
                Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                c_2 listener = new c_2(this, dialogInterface, 14);
                button.setOnClickListener(listener);
            }
        }
    }

    public DialogButtonBinder(FolderDialogs folderDialogs, AlertDialog alertDialog, String name) {
        this.kind = 1;
        this.owner = folderDialogs;
        this.dialog = alertDialog;
        this.data = name;
    }
}
