/*
 * Holds the views of one playlist row and turns a tap on the row into a jump within PappExo's
 * player. The tap reads the row index from c() and compares it with the player's T(). For any
 * other row it calls onBackPressed and then s(position, 0L).
 */
package app.player;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public final class PlaylistViewHolder extends h3.f1_2 implements View.OnClickListener {

    public final View itemView;
    public final ImageButton dragHandle;
    public final ImageView typeIcon;
    public final ImageView thumbnail;
    public final TextView durationText;
    public final TextView titleText;

    public final PlaylistAdapter adapter;

    public PlaylistViewHolder(View itemView, PlaylistAdapter adapter) {
        super(itemView);

        this.adapter = adapter;

        itemView.setOnClickListener(this);

        this.itemView = itemView;
        dragHandle = itemView.findViewById(R.id.papp_id_exo_frag_rv_drag);
        typeIcon = itemView.findViewById(R.id.papp_id_exo_frag_rv_type);
        thumbnail = itemView.findViewById(R.id.papp_id_exo_frag_rv_img);
        durationText = itemView.findViewById(R.id.papp_id_exo_frag_rv_duration);
        titleText = itemView.findViewById(R.id.papp_id_exo_frag_rv_title);
    }

    @Override
    public final void onClick(View v) {

        androidx.fragment.app.c0_2 activity = adapter.fragment.i();
        // No activity from i() means the tap is ignored; any other host is cast to PappExo.
        if (activity == null) return;

        int position = c();

        PappExo player = (PappExo) activity;

        int currentItem = player.player.T();

        // Tapping the row already at T() does nothing.
        if (position != currentItem) {
            player.onBackPressed();
            m1.k0_2 exoPlayer = player.player;
            exoPlayer.s(position, 0L);
        }
    }

}
