/*
 * Holds the views of one subtitle picker row. It looks up the checkbox, folder container, title
 * and icon once, and keeps the row's Context for loading drawables. Row clicks go to
 * androidx.appcompat.widget.c_2 (code 8), and checkbox changes go to ToggleListener; both get the
 * adapter.
 */
package app.player;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class SubtitleViewHolder extends h3.f1_2 {
    public final View itemView;
    public final CheckBox checkBox;
    public final View folderView;
    public final TextView titleView;
    public final ImageView iconView;
    public final Context context;

    public SubtitleViewHolder(View itemView, SubtitleFolderAdapter adapter) {
        super(itemView);
        this.context = itemView.getContext();
        this.itemView = itemView;

        this.checkBox = itemView.findViewById(R.id.papp_id_exo_sub_rv_subtitle);
        this.folderView = itemView.findViewById(R.id.papp_id_exo_sub_rv_folder);
        this.titleView = itemView.findViewById(R.id.papp_id_exo_sub_rv_folder_title);
        this.iconView = itemView.findViewById(R.id.papp_id_subtitle_fol_ico);

        itemView.setOnClickListener(new androidx.appcompat.widget.c_2(this, adapter, 8));
        // The checked listener is attached at creation, so it also sees the setChecked calls the
        // adapter makes while binding.
        checkBox.setOnCheckedChangeListener(new ToggleListener(this,adapter));
    }
}
