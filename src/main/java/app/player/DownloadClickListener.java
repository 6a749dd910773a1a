/*
 * Click handler for a subtitle download prompt. It hides the clicked view, shows "Downloading..."
 * with a visible progress bar, and hands the progress bar, button, status text, dialog, player and
 * subtitle to a `DownloadTask` on a new thread, so the download does not run on the UI thread.
 */
package app.player;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class DownloadClickListener implements View.OnClickListener {

    public final SubtitleFile subtitle;
    public final Button button;
    public final TextView status;
    public final ProgressBar progress;
    public final PappExo player;
    public final AlertDialog host;

    public DownloadClickListener(TextView status, ProgressBar progress, PappExo player, AlertDialog host, Button button, SubtitleFile subtitle) {
        this.status = status;
        this.progress = progress;
        this.player = player;
        this.host = host;
        this.button = button;
        this.subtitle = subtitle;
    }

    @Override
    public void onClick(View view) {
        // A gone view takes no clicks, so a second tap cannot start another download while this
        // one runs.
        view.setVisibility(View.GONE);
        status.setText("Downloading...");
        progress.setVisibility(View.VISIBLE);
        // Each click starts its own raw thread; the views passed in are the ones shown above.
        new Thread(new DownloadTask(progress, button, status, host, player, subtitle)).start();
    }
}
