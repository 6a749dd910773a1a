package helper;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.media.task.CacheFileUtil;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity;
import prefs.PrefsUtil;

/**
 * Popup menu answers of the browser, by action. 27: the sort menu; the item's order is the sort
 * order (0 size, 1 name, 2 date), stored as file_order_key and applied to the list at once.
 */
public final class ActionDispatcher implements PopupMenu.OnMenuItemClickListener {
    public final PhfmFolderActivity activity;
    public final String path;
    public final int action;

    public ActionDispatcher(PhfmFolderActivity activity, String path, int action) {
        this.activity = activity;
        this.path = path;
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves the click unconsumed for any other handler.
        if (action != 27) {
            return false;
        }
        int order = item.getOrder();
        // Picking the current order again changes nothing but still consumes the click.
        if (order == activity.sortOrder) {
            return true;
        }
        item.setChecked(true);
        activity.sortOrder = order;
        // The static copy is updated too, so it stays in step with the activity's field and the
        // stored preference.
        PhfmFolderActivity.fileOrder = order;
        PrefsUtil.intPref(activity, "file_order_key", order);
        activity.loadingBar.setVisibility(android.view.View.VISIBLE);
        // On the home view the list is reloaded through d_2.q; otherwise the folder at path is
        // opened again into the file adapter.
        if (activity.homeState != null && activity.homeState.isHome) {
            com.bumptech.glide.d_2.q(activity, order, false);
        } else {
            CacheFileUtil.openFolder(path, path, activity.fileAdapter);
        }
        return true;
    }
}
