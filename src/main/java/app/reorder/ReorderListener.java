package app.reorder;

/**
 * The playlist panel as its rows' drag handles see it: the one that owns the ItemTouchHelper a
 * drag is started on (TouchDispatcher 0 calls it directly).
 */
public interface ReorderListener {
}
