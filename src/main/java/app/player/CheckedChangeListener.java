/*
 * Stores one of two checkbox settings, chosen by mode. Mode 0 is the auto-play toggle on a PappExo
 * screen, and any other mode is the copy/move-ask toggle on a PhfmFolderActivity. Each writes a
 * static field that other code reads, then persists the same value through Dialogs.saveInt.
 */
package app.player;

import android.view.View;
import android.widget.CompoundButton;

import app.click.BaseActivity;
import app.dialogs.Dialogs;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BaseActivity target;

    public CheckedChangeListener(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        switch (mode) {

            case 0:
                // Changes fired while the box is not shown are ignored. The stored values are 1
                // for checked and 2 for unchecked, not 0.
                if (compoundButton.isShown()) {
                    PappExo exoPlayer = (PappExo) target;
                    exoPlayer.controls.autoPlayIndicator.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);

                    int autoPlayMode = isChecked ? 1 : 2;
                    PhfmFolderActivity.showPlaybackPref = autoPlayMode;
                    Dialogs.saveInt(exoPlayer, "sp_media_auto", autoPlayMode);
                }
                break;

            // target must be a PhfmFolderActivity here, or the cast fails. Unlike mode 0 there is
            // no isShown check, and the stored values are 1 and 0.
            default:

                PhfmFolderActivity.copyMoveAsk = isChecked ? 1 : 0;
                Dialogs.saveInt((PhfmFolderActivity) target, "copy_move_ask", isChecked ? 1 : 0);
        }
    }
}
