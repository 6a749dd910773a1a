package app.playback;

import androidx.media3.common.Player;

/**
 * media3's Player as the player screen's helpers name it: the type they hold the screen's player
 * (app.engine.PlayerEngine) under when they only need Player calls.
 */
public interface MediaPlayer extends Player {
}
