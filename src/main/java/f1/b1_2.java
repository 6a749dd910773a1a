package f1;

import androidx.media3.common.Player;

/**
 * media3's Player.Events, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class b1_2 {

    public final Player.Events events;

    public b1_2(Player.Events events) {
        this.events = events;
    }

}
