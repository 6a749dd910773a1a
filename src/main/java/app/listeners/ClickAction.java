package app.listeners;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog; the dialog's dismiss listener then acts on the
 * choice made in it (kind 2: the rotate prompt's "OK").
 */
public final class ClickAction implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing is all a click does here. kind and target are carried but never read in this
        // class.
        dialog.dismiss();
    }
}
