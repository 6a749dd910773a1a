package session;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.engine.PlayerEngine;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappAudioService;

/**
 * The background service's own watch on its player: a file that cannot be played is skipped
 * (the next one starts), and when nothing is left to play the service stops with its
 * notification.
 */
public final class EngineListener implements Player.Listener {

    public final PappAudioService service;
    public final PlayerEngine player;

    public EngineListener(PappAudioService service, PlayerEngine player) {
        this.service = service;
        this.player = player;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // A failed item is skipped instead of ending the queue. prepare is needed because an error
        // leaves the player idle until it is prepared again.
        if (player.hasNextMediaItem()) {
            player.seekToNextMediaItem();
            player.prepare();
            player.play();
        } else {
            // The last item failed, so nothing is left to play. The service stops and its
            // notification goes with it.
            PappAudioService.stopBackgroundPlayback(service);
        }
    }
}
