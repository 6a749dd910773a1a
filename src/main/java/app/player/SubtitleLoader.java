/*
 * Runs on the executor that SearchClickListener gives it, computes the media's hash value and
 * hands it back through a MediaTask posted on the dialog's progress bar. An item with a uri is
 * read through a content-resolver file descriptor and passed to d_2.J with its byteLength; an item
 * without one goes to d_2.I with file.
 */
package app.player;

import android.os.ParcelFileDescriptor;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.media.task.MediaTask;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

public final class SubtitleLoader implements Runnable {

    public final MediaItem item;
    public final PappExo exo;
    public final File file;
    public final SearchCallback dialog;
    public final AlertDialog callback;
    public final SubtitleDialog playerUi;
    public final String query;
    public final String language;
    public final String imdbId;

    public SubtitleLoader(MediaItem item, PappExo exo, File file, SearchCallback dialog, AlertDialog callback, SubtitleDialog playerUi, String query, String language, String imdbId) {
        this.item = item;
        this.exo = exo;
        this.file = file;
        this.dialog = dialog;
        this.callback = callback;
        this.playerUi = playerUi;
        this.query = query;
        this.language = language;
        this.imdbId = imdbId;
    }

    @Override
    public final void run() {

        String hash = null;

        MediaItem mediaItem = item;

        try {
            if (mediaItem.uri != null) {
                // try-with-resources closes the descriptor once J returns or throws.
                try (ParcelFileDescriptor descriptor = exo.getContentResolver().openFileDescriptor(mediaItem.uri, "r")) {
                    FileInputStream inputStream = new FileInputStream(descriptor.getFileDescriptor());
                    long byteLength = mediaItem.byteLength;
                    hash = com.bumptech.glide.d_2.J(inputStream, byteLength);
                }

            } else {
                hash = com.bumptech.glide.d_2.I(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        final String hashF = hash;

        SearchCallback dialog = this.dialog;
        // Checked after the slow read, so a dialog closed in the meantime gets no result.
        if (dialog.dismissed) return;

        // View.post runs the MediaTask, with 11 and 0, on the UI thread.
        dialog.progressBar.post(new MediaTask(this, hashF, 11, 0));
    }

}
