/*
 * Applies the aspect ratio picked from the popup menu to the ConvertDialog.
 */
package app.convert;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class RatioMenuListener implements PopupMenu.OnMenuItemClickListener{
    public final ConvertDialog dialog;

    public RatioMenuListener(ConvertDialog dialog) {
        this.dialog = dialog;
    }

    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Item ids are used as indexes into RatioItem.items, so the ids must follow the order in
        // which the items were added.
        RatioItem ratioItem = (RatioItem) RatioItem.items.get(itemId);
        String str = ratioItem.label;
        // Labels ending in "Custom Ratio" open the custom dialog instead; its CustomRatioTask
        // writes the result later.
        if (!str.endsWith("Custom Ratio")) {
            ConvertDialog dai = this.dialog;
            dai.aspectRatioValue.setText(str);
            dai.ratio = ratioItem.dimensions;
        } else {
            TaskWrapper taskWrapper = new TaskWrapper();
            taskWrapper.task = new CustomRatioTask(this, taskWrapper, itemId);
            CropLayout.showCustomCropDialog(this.dialog.context, taskWrapper);
        }
        // The click is always consumed.
        return true;
    }
}
