package callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.filebrowser.FolderDialogs;
import app.filebrowser.MenuClickListener;
import app.util.AppUtils;

/**
 * The folder picker's sort menu answer (item order 0 date, 1 name): a new order re-sorts the
 * folders shown and is kept for the next picker (FolderListTask saves it as dir_order_key).
 */
public final class ControlsHolder implements PopupMenu.OnMenuItemClickListener {
    public final MenuClickListener owner;
    public final int sortOrder;
    public final String path;

    public ControlsHolder(Object owner, int sortOrder, Object path) {
        // The casts happen here, so an owner or path of the wrong type fails at construction, not
        // on click.
        this.owner = (MenuClickListener) owner;
        this.sortOrder = sortOrder;
        this.path = (String) path;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int order = item.getOrder();
        // Picking the order already in use does nothing, so the folder is not reloaded needlessly.
        if (order != sortOrder) {
            FolderDialogs.lastSelected = order;
            AppUtils.loadFolder(order, null, path, owner.host);
        }
        // Always true, so the click counts as handled even when nothing changed.
        return true;
    }
}
