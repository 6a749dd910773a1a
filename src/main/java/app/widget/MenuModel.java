package app.widget;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * AppCompat's MenuBuilder, the menu a popup (androidx.appcompat.widget.w_2) fills and shows.
 */
public class MenuModel extends MenuBuilder {

    public MenuModel(Context context) {
        // Menu items are added by the popup that shows it.
        super(context);
    }
}
