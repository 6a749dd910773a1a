/*
 * Shows the playlist with one MediaItem per row: a() gives the row count, g() inflates
 * phpl_exo_playlist_rv into a PlaylistViewHolder, and f() fills a holder for a position. Each row
 * reads its title, label, icon, thumbnail and selected flag from its item. Each drag handle gets a
 * TouchDispatcher tied to this adapter and its reorderListener.
 */
package app.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.filebrowser.FileItem;
import app.filebrowser.FolderAdapter;
import app.reorder.ReorderListener;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class PlaylistAdapter extends h3.h0_2 {

    /**
     * Rows index into this list by position.
     */
    public ArrayList<MediaItem> items;

    public final PlaylistFragment fragment;

    public final ReorderListener reorderListener;

    public PlaylistAdapter(PlaylistFragment fragment,
                    ArrayList<MediaItem> list,
                    ReorderListener reorderListener) {

        // Copying keeps later changes to the caller's list out of the rows, while the MediaItem
        // objects themselves are shared.
        this.items = new ArrayList<>(list);

        this.fragment = fragment;

        fragment.context.getResources()
                .getDimensionPixelSize(R.dimen.lxfm_border_radius);

        this.reorderListener = reorderListener;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void f(h3.f1_2 holder1, int position) {

        PlaylistViewHolder holder = (PlaylistViewHolder) holder1;

        MediaItem item = items.get(position);

        String title = item.file.getName();

        String url = item.thumbnailUrl;

        PlaylistFragment f = fragment;

        // An item with a thumbnailUrl is wrapped in a FileItem that uses the URL as cache key,
        // then loaded with border-radius corners into the thumbnail view.
        if (url != null) {

            FileItem fileItem = new FileItem(position);
            fileItem.name = (fileItem.file = item.file).getName();
            fileItem.cacheKey = url;
            fileItem.hasThumbnail = true;

            Context ctx = f.context;

            FolderAdapter.loadThumbnail(
                    ((GlideRequestManager) com.bumptech.glide.b_2.b(ctx).b(ctx)).q(),
                    fileItem,
                    f.context.getResources().getDimensionPixelSize(R.dimen.lxfm_border_radius),
                    null
            ).H(holder.thumbnail);
        } else {
            // A recycled row drops the previous item's picture.
            com.bumptech.glide.b_2.b(f.context).b(f.context).manager.clear(holder.thumbnail);
        }

        String label = item.label;
        TextView durationText = holder.durationText;

        // A null label shows the fixed fallback character instead.
        durationText.setText(label != null ? label : "\u221E");

        holder.typeIcon.setImageResource(item.iconRes);
        holder.titleText.setText(title);

        View itemView = holder.itemView;

        // Both branches set the background because rows are reused: a selected item gets
        // papp_exo_preview_bg and any other item gets none.
        if (item.selected) {
            int drawableRes = R.drawable.papp_exo_preview_bg;
            Context ctx = f.context;
            Drawable drawable = ContextCompat.getDrawable(ctx, drawableRes);
            itemView.setBackground(drawable);
        } else {
            itemView.setBackground(null);
        }

        // The fresh TouchDispatcher (kind 0) set on every bind replaces the one left by the row's
        // previous item.
        holder.dragHandle.setOnTouchListener(new TouchDispatcher(this, holder, 0));
    }

    @Override
    public final h3.f1_2 g(RecyclerView parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(fragment.context);
        View itemView = inflater.inflate(R.layout.phpl_exo_playlist_rv, parent, false);

        return new PlaylistViewHolder(itemView, this);
    }

}
