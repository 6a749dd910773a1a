/*
 * Dispatches clicks on a ConvertDialog's buttons by action: 0 opens the save-location dialog and 1
 * creates a SpeedDialog. Any other value shows a popup of ratio labels whose clicks go to
 * RatioMenuListener.
 */
package app.convert;

import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

import app.util.AppUtils;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;

    public MenuClickListener(ConvertDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    public final ConvertDialog host;

    @Override
    public void onClick(View v) {
        ConvertDialog f = host;
        switch (action) {
            case 0: {
                AppUtils.showSaveLocationDialog(f.context);
                break;
            }
            case 1: {
                new SpeedDialog(v.getContext(), null);
                break;
            }
            default: {
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                ArrayList<RatioItem> items = RatioItem.items;
                for (int i = 0, n = items.size(); i < n; i++) {
                    RatioItem ratioItems = items.get(i);
                    // Each item's id and order equal its index in RatioItem.items, so a clicked id
                    // maps straight back to that list entry.
                    popup.getMenu().add(0, i, i,
                            ratioItems.label);
                }
                popup.setOnMenuItemClickListener(new RatioMenuListener(f));
                popup.show();
                break;
            }
        }
    }
}
