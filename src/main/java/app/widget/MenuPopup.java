/*
 * Declares the show, dismiss and state query operations of a popup that exposes a list view.
 */
package app.widget;

import androidx.appcompat.widget.z1_2;

public interface MenuPopup {

    void dismiss();
    z1_2 getListView();
    boolean isShowing();
    void show();
}
