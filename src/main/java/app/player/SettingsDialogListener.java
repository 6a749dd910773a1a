/*
 * Prepares the settings dialog when it appears. When opened from the player, the player's controls
 * are hidden and the screen is no longer kept on. The positive button then gets its own click
 * handler, built with this listener and the dialog.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySettings;

public final class SettingsDialogListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final PappExo papPlayer;
    public final Context context;
    public final CheckBox conScale;
    public final CheckBox conBackToBack;
    public final CheckBox conVolume;
    public final CheckBox conBrightness;
    public final PhfmFolderActivitySettings settings;

    public SettingsDialogListener(PappExo papPlayer, AlertDialog dialog, CheckBox conScale, CheckBox conBackToBack, CheckBox conVolume, Context context, CheckBox conBrightness, PhfmFolderActivitySettings settings) {
        this.papPlayer = papPlayer;
        this.dialog = dialog;
        this.conScale = conScale;
        this.conBackToBack = conBackToBack;
        this.conVolume = conVolume;
        this.context = context;
        this.conBrightness = conBrightness;
        this.settings = settings;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // papPlayer is null when the dialog is opened outside the player, for example from
        // PhfmFolderActivitySettings.
        if (papPlayer != null) {
            papPlayer.playerView.hideController();
            papPlayer.playerView.setKeepScreenOn(false);
        }
        // AlertDialog buttons exist only once the dialog is shown, which is why this runs in
        // onShow. Setting the listener on the Button itself replaces the default handler, which
        // would close the dialog on any tap.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new androidx.appcompat.widget.c_2(this, dialogInterface, 3));
    }
}
