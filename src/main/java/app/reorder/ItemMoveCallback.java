package app.reorder;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.player.PlaylistAdapter;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

/**
 * Reorders the playlist panel by dragging a row's handle: the row moves up or down in the list
 * and the player's queue moves the same item, so playback follows the new order. Rows are only
 * dragged from their handle, never by long press, and are not swiped away.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {

    public final PlaylistAdapter adapter;

    public ItemMoveCallback(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows move only up or down; swipe directions are 0, so no swipe can start.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off so a long press never starts a drag; only a handle starting the drag does.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromIndex = from.getAdapterPosition();
        int toIndex = to.getAdapterPosition();
        // NO_POSITION (-1) shows up while a row is being laid out or removed; refusing the move
        // keeps the list and the queue unchanged.
        if (fromIndex < 0 || toIndex < 0) return false;
        Collections.swap(adapter.items, fromIndex, toIndex);
        // The list and the player's queue change together, so index i names the same item in both.
        adapter.notifyItemMoved(fromIndex, toIndex);
        PappExo player = (PappExo) adapter.fragment.i();
        // Without a player only the list moves.
        if (player != null && player.player != null) player.player.moveMediaItem(fromIndex, toIndex);
        // true tells ItemTouchHelper the move was applied.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
