/*
 * Handles the closing of the rotate prompt: it saves whether the checkbox was ticked, applies the
 * orientation captured at construction, and restores fullscreen.
 */
package app.player;

import android.content.DialogInterface;
import android.widget.CheckBox;

import app.player2.ArtworkCache;
import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class RotatePromptDismissListener implements DialogInterface.OnDismissListener {
    public final ArtworkCache controller;
    public final CheckBox checkBox;
    public final int requestedOrientation;

    /**
     * controller.owner must be a PappExo, because every step in onDismiss casts it.
     */
    public RotatePromptDismissListener(ArtworkCache controller, CheckBox checkBox, int requestedOrientation) {
        this.controller = controller;
        this.checkBox = checkBox;
        this.requestedOrientation = requestedOrientation;
    }

    /**
     * requestedOrientation is applied whether or not the box was ticked.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The preference gets 1 if checked, else -1.
        Dialogs.saveInt((PappExo)(controller.owner), "sp_rotate_promt", this.checkBox.isChecked() ? 1 : -1);
        ((PappExo) controller.owner).setRequestedOrientation(requestedOrientation);
        ((PappExo) controller.owner).restoreFullscreen();
    }
}
