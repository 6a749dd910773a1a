package c3;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

import f1.e1_2;

/**
 * media3's MediaSession, under the name the shrunk build gave it. Its constructor is internal to
 * media3, so this holds one; a is its implementation, d() its player.
 */
public final class e2_2 {

    public final MediaSession session;
    public final k2_2 a;

    public e2_2(MediaSession session) {
        this.session = session;
        this.a = new k2_2(session);
    }

    /** getPlayer(), with the letter getters. */
    public final e1_2 d() {
        Player player = session.getPlayer();
        // A player that already has the letter getters is returned as is; any other player is
        // wrapped anew on each call.
        return player instanceof e1_2 ? (e1_2) player : new f1.h_2(player);
    }

}
