package loaders;

import java.util.ArrayList;

import app.common.RequestInfo;
import app.filebrowser.FolderDialogs;
import app.media.FutureUtil;
import app.media.task.MediaTask;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import prefs.PrefsUtil;

/**
 * The folder picker's first listing, off the main thread: the volumes at the storage root, else
 * the readable sub-folders of the start folder in the saved picker order (dir_order_key). The
 * list goes to MediaTask 24, which builds the picker's adapter.
 */
public final class FolderLoadRunnable implements Runnable {
    public final FolderDialogs dialogs;
    public final String path;

    public FolderLoadRunnable(FolderDialogs dialogs, String path) {
        this.dialogs = dialogs;
        this.path = path;
    }

    @Override
    public final void run() {
        ArrayList folders;
        // Exact match: only the root itself lists volumes, never a folder below it.
        if (path.equals(PhfmFolderActivity.storageRootPath)) {
            folders = FutureUtil.scanStorageRoots(dialogs.context);
        } else {
            // -1 means the saved order is not read yet; it is read once and kept in the static
            // field.
            if (FolderDialogs.lastSelected == -1) {
                FolderDialogs.lastSelected = PrefsUtil.intPref(dialogs.context, "dir_order_key", -1);
            }
            // A preference still missing after the read falls back to order 0.
            folders = FolderDialogs.listSubfolders(path, dialogs.excludedFolders, FolderDialogs.lastSelected == -1 ? 0 : FolderDialogs.lastSelected);
        }
        // Posted to the view so the adapter is built on the main thread.
        dialogs.recyclerView.post(new MediaTask(folders, new RequestInfo(dialogs, path, -1), 24));
    }
}
