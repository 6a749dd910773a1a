package app.actions;

import androidx.media3.exoplayer.PlayerMessage;

import app.convert.PlaybackController;
import app.engine.PlayerEngine;

/**
 * A player message target of the trimmer's preview, delivered on the main looper at a playback
 * position. Kind 25 ends a handle preview by pausing; kind 26 marks the end of the selection:
 * playback pauses there and the next play starts again from the selection's start.
 */
public final class PlayerAction implements PlayerMessage.Target {
    public final int kind;
    public final PlayerEngine player;
    public final PlaybackController holder;

    public PlayerAction(int kind, PlayerEngine player) {
        this.kind = kind;
        this.player = player;
        // Without a holder, kind 26 only pauses.
        this.holder = null;
    }

    /**
     * The last argument is ignored.
     */
    public PlayerAction(PlayerEngine player, PlaybackController holder, int kind, int unused) {
        this.kind = kind;
        this.player = player;
        this.holder = holder;
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        // Every kind pauses, not only 25 and 26.
        player.pause();
        // Only kind 26 with a holder sets resumeOnSeek; the flag is left for the holder to act on
        // at the next play.
        if (kind == 26 && holder != null) {
            holder.resumeOnSeek = true;
        }
    }
}
