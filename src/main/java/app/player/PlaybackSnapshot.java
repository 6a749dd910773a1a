package app.player;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;

/**
 * Where the player screen stood when the floating window took over: the playlist, the item and
 * position, the repeat mode and the shuffle flag. The floating player starts from it and hands it
 * back when expanded.
 */
public final class PlaybackSnapshot {
    public final ArrayList<MediaItem> items;
    public final int index;
    public final long position;
    public final int repeatMode;
    public final boolean shuffleEnabled;

    /**
     * items is held, not copied: later changes to that list also show in the snapshot handed back.
     */
    public PlaybackSnapshot(ArrayList<MediaItem> items, int index, long position, int repeatMode, boolean shuffleEnabled) {
        this.items = items;
        this.index = index;
        this.position = position;
        this.repeatMode = repeatMode;
        this.shuffleEnabled = shuffleEnabled;
    }
}
