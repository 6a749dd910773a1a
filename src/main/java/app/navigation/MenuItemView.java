package app.navigation;

import app.widget.ActionItem;

/**
 * A navigation bar item view (material's NavigationBarItemView): the menu item it shows.
 */
public interface MenuItemView {
    /**
     * The item this view stands for, read when the view is tapped.
     */
    ActionItem getItemData();
}
