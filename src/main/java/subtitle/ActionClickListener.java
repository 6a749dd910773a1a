/*
 * Routes a click on one of the summary's buttons. Which constructor built the listener decides the
 * action. onClick closes the dialog and then either shows the folder from the activity's current
 * path, or turns the list into fresh items and starts a "Deleting..." transfer.
 */
package subtitle;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.filebrowser.FileItem;
import app.media.task.CacheFileUtil;
import app.click.AlertDialogHolder;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

/**
 * The buttons of the copy/move/delete summary. With a folder: opens it in the browser. With a
 * list: the moved files' sources left behind (a move that had to copy) are deleted.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AlertDialogHolder dialog;
    public final PhfmFolderActivity activity;
    public final File folder;
    public final ArrayList files;

    public ActionClickListener(AlertDialogHolder dialog, File folder, PhfmFolderActivity activity, int unused) {
        this.dialog = dialog;
        this.folder = folder;
        this.activity = activity;
        this.files = null;
    }

    /**
     * Folder is left null so onClick takes the list branch; files must not be null, or the loop
     * throws.
     */
    public ActionClickListener(AlertDialogHolder dialog, PhfmFolderActivity activity, ArrayList files) {
        this.dialog = dialog;
        this.activity = activity;
        this.files = files;
        this.folder = null;
    }

    @Override
    public final void onClick(View v) {
        // Closing the dialog comes first, so it closes whichever branch runs.
        dialog.dismiss();
        if (folder != null) {
            CacheFileUtil.openFolder(folder.getAbsolutePath(), activity.getCurrentPath(), activity.fileAdapter);
            return;
        }
        ArrayList items = new ArrayList();
        for (Object file : files) {
            // Ids come from the shared static counter, incremented first: with lastItemId at 10,
            // two files get ids 11 and 12.
            FileItem item = new FileItem(++PhfmFolderActivity.lastItemId);
            // An entry is either a FileItem or a File; any other type fails the cast.
            item.file = file instanceof FileItem ? ((FileItem) file).file : (File) file;
            items.add(item);
        }
        androidx.appcompat.widget.c_2.startTransfer(activity, activity.fileAdapter, items, null, "Deleting...");
    }
}
