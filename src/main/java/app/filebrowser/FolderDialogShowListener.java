/*
 * Installs button click handlers on an alert dialog once it is shown, with mode picking the setup.
 * Mode 1 takes a platform AlertDialog with an EditText and FileItem and wires both buttons; mode 0
 * takes an AppCompat AlertDialog and wires only its positive button.
 */
package app.filebrowser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FolderDialogShowListener implements DialogInterface.OnShowListener {

    public final int mode;
    public final Dialog dialog;
    public final Context context;

    public final Object input, item;
    public final String title;
    public final Object callback;

    public FolderDialogShowListener(androidx.appcompat.app.AlertDialog alertDialogHolder, Context context, String[] options, String title, String value, Object callback) {
        this.mode = 0;
        this.dialog = alertDialogHolder;
        this.context = context;
        this.input = options;
        this.title = title;
        this.item = value;
        this.callback = callback;
    }

    public FolderDialogShowListener(Context context, AlertDialog alertDialog, EditText editText, FileItem fileItem, String title, FolderDialogs folderDialogs) {
        this.mode = 1;
        this.context = context;
        this.dialog = alertDialog;
        this.input = editText;
        this.item = fileItem;
        this.title = title;
        this.callback = folderDialogs;
    }

    /**
     * Done in onShow because AlertDialog creates its buttons only when shown; a listener set on a
     * button replaces the default one that dismisses the dialog.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {


        Dialog dialog = this.dialog;
        switch (mode) {

            case 1:
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                AlertDialog alertDialog = (AlertDialog) dialog;
                // -2 and -1 are BUTTON_NEGATIVE and BUTTON_POSITIVE; the two
                // FolderDialogClickListener calls differ in argument order.
                alertDialog.getButton(-2).setOnClickListener(new FolderDialogClickListener(this, inputMethodManager, dialogInterface));
                alertDialog.getButton(-1).setOnClickListener(new FolderDialogClickListener(this, dialogInterface, inputMethodManager));
                return;
            default:
                ((androidx.appcompat.app.AlertDialog) dialog).getButton(-1).setOnClickListener(new androidx.appcompat.widget.c_2(this, dialogInterface, 13));
                return;
        }
    }
}
