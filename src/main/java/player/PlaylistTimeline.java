package player;

import androidx.media3.common.C;

/**
 * media3's PlaylistTimeline, for the constant the period forwarding reads before pairing a
 * holder's uid with a child period uid (its concatenated uid): the unset index.
 */
public final class PlaylistTimeline {

    /**
     * C.INDEX_UNSET, the -1 media3 uses for an index that is not set.
     */
    public static final int DEFAULT_INDEX = C.INDEX_UNSET;

    /**
     * Holds only the constant, so it is never instantiated.
     */
    private PlaylistTimeline() {
    }
}
