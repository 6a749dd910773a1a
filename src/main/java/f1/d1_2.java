package f1;

import androidx.media3.common.Player;

/**
 * media3's Player.PositionInfo, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class d1_2 {

    public final Player.PositionInfo position;

    public d1_2(Player.PositionInfo position) {
        this.position = position;
    }

}
