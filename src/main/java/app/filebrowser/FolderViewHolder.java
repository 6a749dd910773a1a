/*
 * Row holder for the folder list. It looks up the row's thumbnail, title, subtitle, details, check
 * mark and duration views once. It forwards taps and long presses, with the row's adapter
 * position, to FolderClickHandler along with the owning adapter.
 */
package app.filebrowser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clicks.FolderClickHandler;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

import recycler.BaseViewHolder;

public final class FolderViewHolder extends BaseViewHolder implements View.OnLongClickListener, View.OnClickListener {
    public final TextView detailsTextView;
    public final TextView durationTextView;
    public final FolderAdapter host;
    public final View itemView;
    public final View contentView;
    public final View checkView;
    public final ImageView mediaTypeImageView;
    public final TextView subtitleTextView; 
    public final ImageView thumbImageView;
    public final View tvDurationContainer;
    public final TextView titleTextView; 

	public FolderViewHolder(View view, FolderAdapter folderAdapter)
    {
        super(view);
        host = folderAdapter;
        // The holder itself receives the row's click and long-click events, so each row needs only
        // this one listener object.
        view.setOnLongClickListener(this);
        view.setOnClickListener(this);
        itemView = view;
        contentView = view.findViewById(R.id.lxfm_fol_act_cont);
        checkView = view.findViewById(R.id.lxfm_fol_act_check);
        thumbImageView = (ImageView)view.findViewById(R.id.lxfm_fol_act_thumb);
        titleTextView = (TextView)view.findViewById(R.id.lxfm_fol_act_title);
        subtitleTextView = (TextView)view.findViewById(R.id.lxfm_fol_act_title1);
        detailsTextView = (TextView)view.findViewById(R.id.lxfm_fol_act_title2);
        tvDurationContainer = view.findViewById(R.id.lxfm_fol_act_dcont);
        mediaTypeImageView = (ImageView)view.findViewById(R.id.lxfm_fol_act_mtype);
        durationTextView = (TextView)view.findViewById(R.id.lxfm_fol_act_mdur);
    }

    @Override
    public final void onClick(View view)
    {
        // The position comes from adapterPosition() at the moment of the tap, and the holder is
        // passed so the handler can reach its views.
        FolderClickHandler.onItemClick(host, adapterPosition(), this);
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // The handler's result is returned as is: true consumes the long press, so the system does
        // not also deliver a click for it.
        return FolderClickHandler.onItemLongClick(host, adapterPosition(), this);
    }

}
