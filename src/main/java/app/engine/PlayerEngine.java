package app.engine;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.PlayerMessage;

import java.util.List;

import app.playback.MediaPlayer;

/**
 * The player the screens hold: media3's ExoPlayerImpl as its own files read it, with the
 * listener list, repeat mode and message factory the shrunk build reached into. It is the same
 * wrapper as m1.k0_2, so the files that read it by letter names get the same object.
 */
public class PlayerEngine extends m1.k0_2 implements MediaPlayer {

    /** The listener set; add(l) registers l with the player. */
    public final Listeners listeners = new Listeners();
    /** Repeat mode, brought up to date by verifyApplicationThread(). */
    public int repeatMode;

    public PlayerEngine(ExoPlayer exoPlayer) {
        super(exoPlayer);
        // Seeded from the wrapped player, so repeatMode holds a value before the first
        // verifyApplicationThread().
        this.repeatMode = exoPlayer.getRepeatMode();
    }

    /** Also refreshes repeatMode, which callers read right after. */
    public final void verifyApplicationThread() {
        x1();
        repeatMode = F;
    }

    public final m1.i1_2 createMessage(PlayerMessage.Target target) {
        // Each call wraps a fresh message created by the wrapped ExoPlayer.
        return new m1.i1_2(exoPlayer.createMessage(target));
    }

    /** canAdvertiseSession(): a MediaSession may only be built over a player that allows it. */
    public final boolean getMediaSession() {
        return canAdvertiseSession();
    }

    /** addMediaItems(items) at the end of the playlist. */
    public final void appendMediaItems(List<MediaItem> mediaItems) {
        // Appends after the current last item; earlier items and the current position are not
        // touched.
        addMediaItems(mediaItems);
    }

    /** The player's listener set. */
    public final class Listeners {

        /**
         * An inner class, so add() reaches the enclosing player's addListener. It offers no
         * removal.
         */
        public final void add(Player.Listener listener) {
            addListener(listener);
        }

    }

}
