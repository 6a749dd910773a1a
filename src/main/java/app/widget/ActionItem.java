package app.widget;

import android.view.MenuItem;

/**
 * appcompat's MenuItemImpl as the navigation item click handler uses it: a menu item that can be
 * performed through its menu and checked.
 */
public interface ActionItem extends MenuItem {
}
