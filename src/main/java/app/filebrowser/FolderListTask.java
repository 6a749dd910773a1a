/*
 * Builds a folder list for FolderDialogs on a worker thread, picks which entry to select, and
 * posts both through the dialog's path view. The list comes from the storage roots, from
 * listSubfolders for a folder path, or from a re-sorted copy of the adapter's items when path is
 * null. The selection comes from the adapter's savedStates for the captured key, from the folder
 * just left, or from the adapter's selected entry. When nothing matches, the saved state for the
 * key is removed.
 */
package app.filebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;

import prefs.PrefsUtil;
import app.media.task.MediaTask;
import app.media.FutureUtil;

public final class FolderListTask implements Runnable {

    public final String path;
    public final String key;
    public final FolderDialogs dialogs;
    public final int sortOrder;
    public final String parentPath;
    /**
     * The result index into the folder list, or -1 when nothing matches.
     */
    public int selectedIndex;

    public FolderListTask(int sortOrder, String path, String parentPath, FolderDialogs dialogs) {
        this.dialogs = dialogs;
        this.sortOrder = sortOrder;
        this.path = path;
        this.parentPath = parentPath;
        // key is read when the task is built, so run uses the path that was current then, not at
        // run time.
        this.key = dialogs.getCurrentPath();
        this.selectedIndex = -1;
    }

    @Override
    public final void run() {

        FolderDialogs dialogs = this.dialogs;
        int sortOrder = this.sortOrder;
        // -1 leaves the stored order untouched, but it is still passed to the listing and the
        // comparator.
        if (sortOrder != -1)
            PrefsUtil.intPref(dialogs.context, "dir_order_key", sortOrder);

        ArrayList folders;
        String key = this.key;
        String currentPath = this.path;

        if (currentPath != null) {
            if (currentPath.equals(PhfmFolderActivity.storageRootPath)) {
                folders = FutureUtil.scanStorageRoots(dialogs.context);
            } else {
                folders = FolderDialogs.listSubfolders(currentPath, dialogs.excludedFolders, sortOrder);
            }

            String position = (String) dialogs.adapter.savedStates.get(key);
            if (position != null) {
                // Saved values have the form path<|ph|>index, and quote keeps the | characters
                // literal. For example, "/sdcard/Movies<|ph|>3" is accepted only if entry 3 still
                // has that path. A value without a numeric second part makes parseInt or the index
                // throw.
                String[] out = position.split(Pattern.quote("<|ph|>"));
                position = out[0];
                int i = Integer.parseInt(out[1]);
                if (i < folders.size() && ((File) folders.get(i)).getPath().equals(position))
                    selectedIndex = i;
            } else {
                String parentPath = this.parentPath;
                if (parentPath != null) {
                    File lastSelectedFolder = new File(parentPath);
                    // Applies only when the current folder is the parent of parentPath; the
                    // matched position is then saved for later.
                    if (currentPath.equals(lastSelectedFolder.getParent())) {
                        // We're returning to the folder from which we navigated to the latest opened
                        // folder. We need to find the index of latest opened folder.
                        String lastSelectedFolderName = lastSelectedFolder.getName();
                        int folderCount = folders.size();
                        for (int i = 0; i < folderCount; i++) {
                            File f = (File) folders.get(i);
                            if (f.getName().equals(lastSelectedFolderName)) {
                                selectedIndex = i;
                                dialogs.adapter.rememberPosition(i, f, currentPath);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // With no path, the adapter's own items are re-sorted as File objects (sortField 1):
            // order 0 puts the newest first and 1 sorts by name. Any other order keeps them as
            // they were, since Collections.sort is stable.
            ArrayList files = dialogs.adapter.items;
            folders = new ArrayList(files);
            Collections.sort(folders, new FileComparator(sortOrder, 1));
            StorageAdapter adapter = dialogs.adapter;
            int index = adapter.selectedIndex;
            if (index != -1 && index < adapter.count) {
                String path = ((File) adapter.items.get(index)).getPath();
                int folderCount = folders.size();
                for (int i = 0; i < folderCount; i++) {
                    if (path.equals(((File) folders.get(i)).getPath())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }

        // With no match, the saved position for key is dropped so it is not reused.
        if (selectedIndex == -1)
            dialogs.adapter.savedStates.remove(key);

        // View.post runs the MediaTask on the UI thread with this task and the list.
        dialogs.pathText.post(new MediaTask(this, folders, 25, 0));

    }
}
