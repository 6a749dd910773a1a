package media;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

import java.util.List;

/**
 * media3's PlayerWrapper (package-private there): the session's view of its player. Its
 * setMediaItems takes the start index and position first.
 */
public class SessionPlayer extends ForwardingPlayer {

    public SessionPlayer(Player player) {
        super(player);
    }

    @SuppressWarnings("unchecked")
    public final void setMediaItems(int startIndex, long startPositionMs, List mediaItems) {
        // Reorders to Player's (items, index, position); the unchecked cast expects a list of
        // media3 MediaItems.
        setMediaItems((List<androidx.media3.common.MediaItem>) mediaItems, startIndex, startPositionMs);
    }
}
