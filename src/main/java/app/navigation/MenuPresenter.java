package app.navigation;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A navigation bar menu view (material's NavigationBarMenuView) as its item click handler reads
 * it: the menu it shows and the presenter that performs its items.
 */
public class MenuPresenter {
    public final MenuBuilder menu;
    public final androidx.appcompat.view.menu.MenuPresenter presenter;

    /**
     * Both references are kept as given; items of menu are performed through presenter.
     */
    public MenuPresenter(MenuBuilder menu, androidx.appcompat.view.menu.MenuPresenter presenter) {
        this.menu = menu;
        this.presenter = presenter;
    }
}
