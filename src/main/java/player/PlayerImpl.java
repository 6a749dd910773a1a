package player;

import androidx.media3.common.Player;

/**
 * media3's ExoPlayerImpl (package-private there), reached through media.BasePlayer.
 */
public class PlayerImpl extends media.BasePlayer {

    /**
     * Adds no behaviour of its own; every call goes through BasePlayer.
     */
    public PlayerImpl(Player player) {
        super(player);
    }
}
