package f1;

import androidx.media3.common.Tracks;

/**
 * media3's Tracks, under the name the shrunk build gave it. The real class is final, so
 * this holds one and hands it to whoever needs the library type.
 */
public final class u1_2 {

    public final Tracks tracks;

    public u1_2(Tracks tracks) {
        // Holds the player's Tracks as given.
        this.tracks = tracks;
    }

}
