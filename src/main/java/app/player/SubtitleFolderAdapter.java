/*
 * Fills rows of the subtitle picker from items. Subtitle files appear as a checkbox labelled with
 * the name, and folders appear as an icon and a title. rootMode relabels the top-level storage
 * folders. selectedIndex decides which single row's checkbox is checked, and item.selected decides
 * the row highlight.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.FutureUtil;

import java.io.File;
import java.util.ArrayList;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class SubtitleFolderAdapter extends h3.h0_2 {
    public final SubtitleDialog dialog;
    public ArrayList<SubtitleFile> items;
    /**
     * When true, rows are storage roots: position 0 is phone storage and later rows are USB or SD
     * storage.
     */
    public boolean rootMode;
    /**
     * -1 means no row is checked.
     */
    public int selectedIndex = -1; // Track the selected item index

    public SubtitleFolderAdapter(SubtitleDialog dialog, ArrayList<SubtitleFile> items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void f(h3.f1_2 holder, int position) {

        SubtitleViewHolder viewHolder = (SubtitleViewHolder) holder;
        SubtitleFile item = items.get(position);

        String title =item.name;

        // Subtitle rows hide the folder views and show only the checkbox, so the two row types
        // never show at once.
        if (item.isSubtitle) {
            viewHolder.folderView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.checkBox.setText(title);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            int iconResId = R.drawable.papp_ic_folder;
            if (rootMode) {
                // In root mode the stored name is replaced by a fixed label.
                if (position == 0) {
                    iconResId = R.drawable.papp_ic_action_phone;
                    title = "Phone Storage";
                }
                else {
                    File folder =new File(item.path);
                    app.util.StorageInfo info = FutureUtil.usbPoller;
                    // A root whose folder name matches usbPoller.first, ignoring case, is labelled
                    // OTG. Any other non-first root counts as an SD card, including when usbPoller
                    // is null.
                    if (info != null && info.first != null && ((String) info.first).equalsIgnoreCase(folder.getName())) {
                        iconResId = R.drawable.papp_ic_action_usb;
                        title = "OTG";
                    }
                    else {
                        iconResId = R.drawable.papp_ic_action_sd;
                        title = "SD Card";
                    }
                }
                viewHolder.folderView.setBackground(ContextCompat.getDrawable(viewHolder.context,R.drawable.small_storage_bg));
                viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(viewHolder.context, iconResId));
            } else {
                viewHolder.folderView.setBackground(ContextCompat.getDrawable(viewHolder.context,R.drawable.papp_folder_bg));
                viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(viewHolder.context, iconResId));
            }
            viewHolder.titleView.setText(title);

            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.folderView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // Setting null for unselected rows clears the highlight a recycled row may still carry.
        viewHolder.itemView.setBackground(item.selected?ContextCompat.getDrawable(viewHolder.context,R.drawable.papp_exo_preview_bg):null);

        // Both states are set on every bind, so a recycled row never keeps the check of the item
        // it showed before.
        if (position == selectedIndex) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    @Override
    public final h3.f1_2 g(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.phpl_subtitle_rv, parent, false);
        return new SubtitleViewHolder(view, this);
    }
}
