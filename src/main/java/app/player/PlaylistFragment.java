/*
 * Shows the player's current queue as a reorderable list inside a container owned by the PappExo.
 * w registers the fragment with the PappExo, stretches the container to full height and inflates
 * the layout. G then fills the list from the playback engine, marks the playing item, and wires
 * the back button, the scrollbar and drag-to-reorder. x collapses the container to zero height and
 * unregisters the fragment. updateTitle relies on the container saved in w.
 */
package app.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.filebrowser.ScrollbarTouchHandler;
import app.reorder.ItemMoveCallback;
import app.reorder.ReorderListener;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.R;

public class PlaylistFragment extends androidx.fragment.app.z_2 implements ReorderListener {
	public RecyclerView recyclerView;
	public Context context;
	public PlaylistAdapter adapter;
	public ItemTouchHelper itemTouchHelper;
	public ViewGroup container;

	@Override
	public final void G(View view) {
		context = k();
		((ImageButton) view.findViewById(R.id.papp_id_exo_frag_back)).setOnClickListener(new app.click.ClickDispatcher(8, this));
		recyclerView = view.findViewById(R.id.papp_id_exo_frag_rv);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The host must be a PappExo here, while w and x check this with instanceof first.
		PappExo player = (PappExo) i();
		if (player.shuffle) {
			view.findViewById(R.id.papp_id_exo_btn_shuffle).setBackgroundColor(ContextCompat.getColor(player, R.color.lxfm_music_color));
		}
		m1.k0_2 engine = player.player;
		ArrayList<MediaItem> items = new ArrayList<>();
		int idx = -1;
		if (engine != null) {
			// With no engine, idx stays -1 and the list is empty, so nothing is scrolled and the
			// title reads Playlist(0).
			idx = engine.T();
			int size = engine.O0();
			for (int i = 0; i < size; i++) {
				MediaItem item = (MediaItem) engine.J0(i).p.w;
				// Every item's flag is rewritten, so a selection left over from an earlier build
				// is cleared; only the item at the engine's index from T() is marked.
				item.selected = idx == i;
				items.add(item);
			}
		}
		updateTitle(items.size());
		adapter = new PlaylistAdapter(this, items, this);
		recyclerView.setAdapter(adapter);
		if (idx != -1) {
			// bring the current item into view
			recyclerView.scrollToPosition(idx);
		}
		LinearLayout layoutControls = view.findViewById(R.id.lxfm_fol_act_rv_scroller);
		layoutControls.setOnTouchListener(new ScrollbarTouchHandler(recyclerView, layoutControls));

		final ItemMoveCallback callback = new ItemMoveCallback(adapter);
		itemTouchHelper = new ItemTouchHelper(callback);
		// Drag moves go through ItemMoveCallback to the adapter.
		itemTouchHelper.attachToRecyclerView(recyclerView);
	}

	public final void updateTitle(int itemCount) {
		// container is set only when w received a non-null container, and this method needs it; a
		// count of 3 shows Playlist(3).
		TextView view = container.findViewById(R.id.papp_id_exo_frag_title);
		view.setText("Playlist(" + itemCount + ")");
	}

	@Override
	public final View w(LayoutInflater inflater, ViewGroup container) {
		androidx.fragment.app.c0_2 ctx = i();
		if (ctx instanceof PappExo) {
			PappExo player = (PappExo) ctx;
			player.playlistFragment = this;
		}
		if (container != null) {
			this.container = container;
			// let the fragment fill its container
			ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			container.setLayoutParams(layoutParams);
		}
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.phpl_frag_playlist, container, false);
	}

	@Override
	public final void x() {
		if (container != null) {
			ViewGroup.LayoutParams lp = container.getLayoutParams();
			lp.height = 0;
			container.setLayoutParams(lp);
		}
		final androidx.fragment.app.c0_2 ctx = i();
		if (ctx instanceof PappExo) {
			final PappExo player = (PappExo) ctx;
			player.playlistFragment = null;
			player.gestureController.scheduleHide();
		}
		this.Q = true;
	}

}
