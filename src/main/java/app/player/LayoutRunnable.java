/*
 * Runs one of three jobs chosen by mode. Mode 0 writes a bundled drawable as a JPEG into the
 * default_artwork cache file, and mode 1 clears the pending intent held by PhfmFolderActivity. Any
 * other mode sizes the player's secondary button row and its button container against the
 * controller overlay's width. That sizing reads view widths, which View.getWidth reports as 0
 * until the views have been laid out.
 */
package app.player;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.media.task.CacheFileUtil;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

// Multi-purpose runnable for layout and file operations
public final class LayoutRunnable implements Runnable {
    public final PappExo playerActivity;
    public final int mode;

    public LayoutRunnable(PappExo playerActivity, int mode) {
        this.mode = mode;
        this.playerActivity = playerActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                FileOutputStream fos;
                ArrayList artCache = PappAudioService.playlist;
                PappExo exo = this.playerActivity;
                Resources res = exo.getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.lxfm_ngaosa);
                File cacheFile = CacheFileUtil.getCacheFile(exo, "default_artwork");
                try {
                    fos = new FileOutputStream(cacheFile);
                    // Quality 100 is the least lossy JPEG setting; a write failure is logged and
                    // not rethrown, so the runnable still completes.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                break;
            }
            case 1: {
                PhfmFolderActivity.pendingIntent = null;
                break;
            }
            default: {
                PappExo exo2 = this.playerActivity;
                // Before layout this width is 0, which is never above maxW, so both panels below
                // fall back to MATCH_PARENT.
                int overlayWidth = exo2.controls.controllerView.getWidth();
                ViewGroup.LayoutParams videoLp = exo2.secondaryButtons.getLayoutParams();
                int maxW = exo2.buttonsWidth;
                // The top panel is capped at maxBarWidth; when the overlay is no wider, it uses
                // MATCH_PARENT.
                if (overlayWidth > maxW) {
                    videoLp.width = maxW;
                } else {
                    videoLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                exo2.secondaryButtons.setLayoutParams(videoLp);
                ViewGroup bar = (LinearLayout) exo2.buttonContainer;
                int childCount = bar.getChildCount();
                int visibleCount = 0;
                // Only VISIBLE children count; INVISIBLE and GONE ones are skipped, though they
                // still take part in the per-child share below.
                for (int i = 0; i < childCount; i++) {
                    if (bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                        visibleCount++;
                    }
                }
                // Each child's share of buttonsWidth; the division needs at least one child in the
                // container.
                int itemWidth = exo2.buttonsWidth / childCount;
                // Hidden children widen each visible one by 20%, e.g. 600 over 5 children gives
                // 120, rounded up to 144 when fewer than 5 are visible.
                if (childCount != visibleCount) {
                    itemWidth = Math.round(itemWidth * 1.2f);
                }
                // E.g. 3 visible at 144 give 432: wider than the overlay it becomes MATCH_PARENT,
                // otherwise it is capped at buttonsWidth.
                int contentWidth = itemWidth * visibleCount;
                if (contentWidth > overlayWidth) {
                    contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    int maxOverlayW = exo2.buttonsWidth;
                    if (contentWidth > maxOverlayW) {
                        contentWidth = maxOverlayW;
                    }
                }
                ViewGroup.LayoutParams overlayLp = exo2.buttonContainer.getLayoutParams();
                overlayLp.width = contentWidth;
                exo2.buttonContainer.setLayoutParams(overlayLp);
                break;
            }
        }
    }
}
