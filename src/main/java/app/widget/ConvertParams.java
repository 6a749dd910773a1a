package app.widget;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * appcompat's CascadingMenuPopup.CascadingMenuInfo: one open level of a cascading menu. The
 * hover runnable (TaskRunnable mode 0) closes the next level's menu before opening a submenu.
 */
public final class ConvertParams {

    public final MenuBuilder menu;
    public final int position;

    /**
     * Both values are final; another level needs a new instance.
     */
    public ConvertParams(MenuBuilder menu, int position) {
        this.menu = menu;
        this.position = position;
    }
}
