/*
 * Builds a PappExo launch intent with a playlist and a start index, then starts it. If activity is
 * set, the start goes through a MediaTask posted to that activity's mainLayout; otherwise the
 * context starts it directly.
 */
package app.player;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import app.filebrowser.FileItem;
import app.media.task.MediaTask;

import app.media.NotificationHelper;

/**
 * Opens the player with a playlist: every listed item flagged playable when no path is given, or the
 * one given file otherwise.
 */
public final class PlayerLaunchTask implements Runnable {
    public final File file;
    /**
     * Null only when no file was given; run() then fills it from the list, so a second run() takes
     * the single-file branch.
     */
    public String path;
    public final Context context;
    public final int index;
    public final PhfmFolderActivity activity;

    public PlayerLaunchTask(File file, Context context, int index, PhfmFolderActivity activity) {
        this.file = file;
        this.context = context;
        this.index = index;
        this.activity = activity;
        this.path = file != null ? file.getAbsolutePath() : null;
    }

    @Override
    public final void run() {
        Intent videoPlayer = new Intent(context, PappExo.class);
        ArrayList mediaItems = new ArrayList<>();
        int videoIndex = 0;
        if (path == null) {
            // In this branch context must be a PhfmFolderActivity, and index is a position in its
            // adapter list.
            ArrayList<FileItem> list = ((PhfmFolderActivity)context).fileAdapter.items;

            // Example: rows [video, folder, video] with index 2 give two playlist items and
            // videoIndex 1.
            for (int i=0, videoCount=0; i<list.size(); i++) {
                FileItem item = list.get(i);
                if (item.playable) {
                    MediaItem mediaItem = NotificationHelper.createMediaItem(item, null, null, i);
                    if (index == i) {
                        // The start index is converted from list position to playlist position,
                        // since items not flagged playable are skipped.
                        videoIndex = videoCount;
                    }
                    mediaItems.add(NotificationHelper.toPlayerItem(context, mediaItem));
                    videoCount++;
                }
            }
            // The path is read from the row at index whether or not that row is playable, so index
            // must be within the list.
            path = list.get(index).file.getAbsolutePath();
        } else {
            // With a single file, the playlist has one item, yet the caller's index is kept as the
            // start index.
            videoIndex = index;
            MediaItem mediaItem =  NotificationHelper.createMediaItem(null,path, null, index);
            mediaItems.add(NotificationHelper.toPlayerItem(context, mediaItem));
        }

        NotificationHelper.putPlaylistExtras(context, videoPlayer, mediaItems, videoIndex, new File(path));
        if (activity != null) {
            activity.mainLayout.post(new MediaTask(this, videoPlayer, 10, 0));
        } else {
            context.startActivity(videoPlayer);
        }
    }
}
