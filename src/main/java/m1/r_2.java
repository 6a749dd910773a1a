package m1;

import androidx.media3.common.Player;

/**
 * media3's ExoPlayer, under the name the shrunk build gave it. The app only holds its player
 * under this type and casts it to the player class (k0_2) or its base (f1.h_2) to use it.
 */
public interface r_2 extends Player {
}
