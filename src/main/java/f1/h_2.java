package f1;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/**
 * media3's BasePlayer, under the name the shrunk build gave it: the base of the app's player,
 * with play and seek under their letter names. The player it stands over (ExoPlayerImpl) is
 * hidden in media3, so this forwards every Player call to the real one.
 */
public class h_2 extends ForwardingPlayer implements e1_2 {

    public h_2(Player player) {
        super(player);
    }

    /** play(). */
    public final void P() {
        // Goes through this object's play, so an override of play also applies here.
        play();
    }

    /** seekTo(positionMs) in the current item. */
    public final void q0(long positionMs) {
        // Stays in the current item; it never moves to another one.
        seekTo(positionMs);
    }

}
