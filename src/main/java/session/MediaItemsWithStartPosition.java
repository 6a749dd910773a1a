package session;

import androidx.media3.session.MediaSession;

import com.google.common.collect.ImmutableList;

/**
 * media3's MediaSession.MediaItemsWithStartPosition (final there): the items a playback
 * resumption returns, with the index and position to start at (-1 index: the first item).
 */
public final class MediaItemsWithStartPosition {

    public final ImmutableList mediaItems;
    public final int startIndex;
    public final long startPositionMs;

    /**
     * The three fields are read once here. mediaItems is an ImmutableList, so sharing it with the
     * source cannot see later changes.
     */
    public MediaItemsWithStartPosition(MediaSession.MediaItemsWithStartPosition items) {
        this.mediaItems = items.mediaItems;
        this.startIndex = items.startIndex;
        this.startPositionMs = items.startPositionMs;
    }
}
