/*
 * When the dialog is shown, binds its negative button (id -2) to a ClickDispatcher with code 11
 * that holds this binder. The dialog is taken from dialogHolder.f.
 */
package app.filebrowser;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.widget.w_2;

import com.google.android.gms.internal.ads.gw0;

import app.click.AlertDialogHolder;
import app.click.ClickDispatcher;

public final class CancelButtonBinder implements DialogInterface.OnShowListener {
    public final w_2 dialogHolder;
    public final gw0 progressState;

    public CancelButtonBinder(w_2 dialogHolder, gw0 progressState) {
        this.dialogHolder = dialogHolder;
        this.progressState = progressState;
    }

    @Override
    public final void onShow(DialogInterface i) {
        // The button is looked up in onShow, so the dialog has already been shown when it is
        // fetched.
        Button cancel = ((AlertDialogHolder) dialogHolder.f).getButton(-2);
        cancel.setOnClickListener(new ClickDispatcher(11, this));
    }
}
