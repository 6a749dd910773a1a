package clicks;


import androidx.appcompat.view.ActionMode;

import java.io.File;

import app.actions.MultiCallback;
import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;
import app.filebrowser.FolderViewHolder;
import app.media.FutureUtil;
import app.media.task.CacheFileUtil;
import app.player.PlayerLaunchTask;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivityImageViewer;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivitySearch;
import prefs.PrefsUtil;

/**
 * Taps on the browser's rows. While a selection is open a tap marks or unmarks the row;
 * otherwise a folder (or a volume) opens in place, a video or audio file plays in the player with
 * the folder's media as its playlist, and any other file opens in the app that handles it.
 * A long press starts the selection.
 */
public final class FolderClickHandler {

    private FolderClickHandler() {
    }

    public static void onItemClick(FolderAdapter adapter, int position, FolderViewHolder holder) {
        // A stale or negative position is ignored instead of indexing out of range.
        if (position < 0 || position >= adapter.items.size()) {
            return;
        }
        // While a selection is open, a tap only marks or unmarks and never opens anything.
        if (adapter.actionMode != null) {
            toggle(adapter, position);
            return;
        }
        PhfmFolderActivity activity = adapter.activity;
        FileItem item = (FileItem) adapter.items.get(position);
        File file = item.file;
        if (file.isDirectory()) {
            if (activity instanceof PhfmFolderActivitySearch) {
                // A folder found by the search opens in the browser (its finish hands it back).
                ((PhfmFolderActivitySearch) activity).clickedPath = file.getAbsolutePath();
                activity.finish();
            } else if (activity.homeState != null && activity.homeState.isHome) {
                // A folder of the Video Folders tab: remembered as the home choice, shown from
                // the MediaStore rows.
                PrefsUtil.stringPref(activity, "sp_home_which", file.getAbsolutePath());
                // The real path is stored first because d_2.q reads it back from sp_home_which on
                // reload. The browser itself opens at the home form, e.g. "Video Folders/Movies".
                CacheFileUtil.openFolder(com.bumptech.glide.d_2.l(file.getAbsolutePath()), "click", adapter);
            } else {
                CacheFileUtil.openFolder(file.getAbsolutePath(), activity.getCurrentPath(), adapter);
            }
            return;
        }
        // A file row can outlive its file. Folders already returned above, so only files are
        // checked here.
        if (!file.exists()) {
            app.dialogs.Dialogs.showMessage(activity, "Message", "The file no longer exists.");
            return;
        }
        if (item.playable) {
            // The launch runs on the task executor, not on this thread, and gets the row position.
            CacheFileUtil.getTaskExecutor().execute(new PlayerLaunchTask(null, activity, position, activity));
            return;
        }
        // The type is judged by the name alone. A null or non-image type falls to the generic open
        // below.
        String mimeType = FutureUtil.getMimeType(file.getName());
        if (mimeType != null && mimeType.startsWith("image")) {
            android.content.Intent intent = new android.content.Intent(activity, PhfmFolderActivityImageViewer.class);
            intent.putExtra("intent_file", file.getAbsolutePath());
            activity.startActivity(intent);
            return;
        }
        FutureUtil.openFile(activity, file, false, holder.itemView, null);
    }

    /** Starts the selection with this row marked; true, so no tap follows the long press. */
    public static boolean onItemLongClick(FolderAdapter adapter, int position, FolderViewHolder holder) {
        if (position < 0 || position >= adapter.items.size()) {
            return false;
        }
        // With a null path, the long press selects as normal.
        String path = adapter.activity.getCurrentPath();
        if (path != null && path.equals(PhfmFolderActivity.storageRootPath)) {
            // Volumes cannot be renamed, copied or deleted.
            return true;
        }
        toggle(adapter, position);
        return true;
    }

    /** Opens the selection bar (a support ActionMode run by MultiCallback) if it is not open. */
    public static void startSelection(FolderAdapter adapter) {
        if (adapter.actionMode == null) {
            // startSupportActionMode can return null. actionMode then stays null, and the next
            // toggle tries again.
            ActionMode mode = adapter.activity.startSupportActionMode(new MultiCallback(0, adapter));
            if (mode != null) {
                adapter.actionMode = mode;
                // The panel is shown only once the mode really exists.
                showCopyPanel(adapter.activity);
            }
        }
    }

    /**
     * Shows the copy/cut panel with the selection (MultiCallback.onDestroyActionMode hides it
     * again unless a paste is pending), and lifts the floating views above it once laid out. A
     * panel already waiting to paste stays as it is.
     */
    public static void showCopyPanel(PhfmFolderActivity activity) {
        if (activity.cpContainer.getVisibility() == android.view.View.VISIBLE) {
            return;
        }
        activity.copyButton.setVisibility(android.view.View.VISIBLE);
        activity.cutButton.setVisibility(android.view.View.VISIBLE);
        activity.selectAllButton.setVisibility(android.view.View.VISIBLE);
        activity.pasteButton.setVisibility(android.view.View.GONE);
        activity.newFolderButton.setVisibility(android.view.View.GONE);
        activity.cancelButton.setVisibility(android.view.View.GONE);
        activity.cpContainer.setVisibility(android.view.View.VISIBLE);
        // Posted rather than run now, so the lifting happens after the panel's layout pass.
        activity.cpContainer.post(new app.filebrowser.FolderActivityTask(activity, 1));
    }

    /** Marks or unmarks one row (its position field holds its index while marked). */
    public static void toggle(FolderAdapter adapter, int position) {
        FileItem item = (FileItem) adapter.items.get(position);
        // -1 means unmarked. Any other value is the row's own index, kept in step with positions.
        if (item.position == -1) {
            // The selection opens before the first mark, so updateTitle below finds the mode open.
            startSelection(adapter);
            item.position = position;
            adapter.positions.add(position);
        } else {
            item.position = -1;
            // remove(Object) by Integer value; remove(int) would drop the entry at that index
            // instead.
            adapter.positions.remove(Integer.valueOf(position));
        }
        adapter.notifyItemChanged(position);
        updateTitle(adapter);
    }

    /** The bar shows the count; with nothing marked the selection ends. */
    public static void updateTitle(FolderAdapter adapter) {
        if (adapter.actionMode == null) {
            return;
        }
        int count = adapter.positions.size();
        if (count == 0) {
            // Finishing at zero marked rows ends the selection itself, not just the title.
            adapter.actionMode.finish();
        } else {
            // For example, three marked rows show "3 selected".
            adapter.actionMode.setTitle(count + " selected");
        }
    }
}
