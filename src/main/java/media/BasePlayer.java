package media;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/**
 * media3's BasePlayer as the merged pause path sees a player: pause() and the other Player calls.
 */
public class BasePlayer extends ForwardingPlayer {

    /**
     * Every Player call goes unchanged to the given player.
     */
    public BasePlayer(Player player) {
        super(player);
    }
}
