package dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.player.SearchCallback;
import app.player.SubtitleDialog;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

/**
 * The online subtitle search's "Cancel": the search is marked dismissed (a reply still on its way
 * is then dropped), the dialog closes and the player gets its full screen back.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final SearchCallback callback;
    public final SubtitleDialog subtitleDialog;
    public final AlertDialog dialog;
    public final PappExo player;

    public DismissClickListener(SearchCallback callback, SubtitleDialog subtitleDialog, AlertDialog dialog, PappExo player) {
        this.callback = callback;
        this.subtitleDialog = subtitleDialog;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // Marked first, so a search reply that arrives afterwards is dropped.
        callback.dismissed = true;
        dialog.dismiss();
        player.gestureController.scheduleHide();
        // The dialog took the player out of full screen, and this brings it back.
        player.restoreFullscreen();
    }
}
