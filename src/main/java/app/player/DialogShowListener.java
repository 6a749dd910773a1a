/*
 * Replaces a dialog's positive-button click handler once the dialog is shown, because the buttons
 * exist only after show. Replacing the button's own listener bypasses the default handler that
 * dismisses the dialog, so the dialog stays open unless the replacement closes it.
 */
package app.player;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;
    public final Object target;
    public final Object dialog;
    public final SubtitleDialog controller;
    public final Object extra;

    public DialogShowListener(Object target, Object dialog, SubtitleDialog controller, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.controller = controller;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (mode) {
            // getButton(-1) returns the positive button of the androidx dialog held in target.
            case 0:
                ((androidx.appcompat.app.AlertDialog) target).getButton(-1).setOnClickListener(new androidx.appcompat.widget.c_2(this, dialog, 6));
                return;
            // Other modes first pause the PappExo's player, then rewire the platform AlertDialog
            // held in the dialog field rather than the one passed to onShow.
            default:
                ((PappExo) target).player.pause();
                ((AlertDialog) this.dialog).getButton(-1).setOnClickListener(new androidx.appcompat.widget.c_2(this, dialog, 7));
        }
    }
}
