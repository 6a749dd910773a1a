package app.task;

import app.player.MediaItem;
import app.player.PlaylistAdapter;

/**
 * A playlist-panel update for one row, posted to run after the list's pending layout. Kind 8:
 * the row at index is the item now playing: it is marked, redrawn and scrolled into view.
 */
public final class IndexedTask implements Runnable {

    public final PlaylistAdapter adapter;
    public final int index;
    public final int kind;

    public IndexedTask(PlaylistAdapter adapter, int index, int kind) {
        this.adapter = adapter;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Checked when the task runs, not when it was posted, since the list may have shrunk in
        // between.
        if (kind != 8 || index < 0 || index >= adapter.items.size()) return;
        ((MediaItem) adapter.items.get(index)).selected = true;
        // Other rows' selected flags are not cleared here.
        adapter.e(index);
        // recyclerView is null once the panel's view is gone; the item stays marked anyway.
        if (adapter.fragment.recyclerView != null) adapter.fragment.recyclerView.scrollToPosition(index);
    }
}
