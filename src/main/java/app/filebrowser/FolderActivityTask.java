/*
 * Runnable that adjusts a PhfmFolderActivity's layout, with the job fixed by the mode given to the
 * constructor. Mode 0 scrolls the storage scroller to its right end. Every other mode sets the
 * bottom margin of the floating-button container and of the finish button so that both sit above
 * cpContainer.
 */
package app.filebrowser;

import android.content.res.Resources;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

public final class FolderActivityTask implements Runnable {
    public final PhfmFolderActivity activity;
    public final int mode;

    public FolderActivityTask(PhfmFolderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                final Resources res = activity.getResources();
                final int def_margin = res.getDimensionPixelSize(R.dimen.lxfm_margin);
                // The margin is the container's current height plus the default margin: a 120 px
                // container and a 16 px margin give 136 px.
                final int navBottomMargin = activity.cpContainer.getHeight() + def_margin;

                final View navView = activity.fabController.fabContainer;
                final CoordinatorLayout.LayoutParams navParams = (CoordinatorLayout.LayoutParams) navView.getLayoutParams();
                navParams.bottomMargin = navBottomMargin;
                navView.setLayoutParams(navParams);

                final CoordinatorLayout.LayoutParams finishParams = (CoordinatorLayout.LayoutParams) activity.finishButton.getLayoutParams();
                finishParams.bottomMargin = navBottomMargin;
                activity.finishButton.setLayoutParams(finishParams);
                break;

            case 0:
                activity.storageScroll.fullScroll(View.FOCUS_RIGHT);
                break;
        }
    }
}
