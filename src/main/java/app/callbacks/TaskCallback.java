package app.callbacks;

import java.util.concurrent.Callable;

import app.media.task.MediaTask;
import app.player2.ArtworkCache;
import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.PappExo;

/**
 * What runs when a dialog opened from the player closes; kind picks it and what target is.
 * 2: the convert dialog of the player's controls (target the controls' ArtworkCache);
 * 3: the media info dialog (target the MediaTask whose owner is the player).
 * Both give the player back its full screen and resume playback.
 */
public final class TaskCallback implements Callable<Object> {

    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        PappExo player = null;
        // Any other kind leaves player null and does nothing; a target of the wrong type throws
        // ClassCastException.
        if (kind == 2) player = (PappExo) ((ArtworkCache) target).owner;
        else if (kind == 3) player = (PappExo) ((MediaTask) target).owner;
        // No restore once the activity is finishing.
        if (player != null && !player.isFinishing()) player.restoreFullscreen();
        // Returns null in every case; no outcome is reported.
        return null;
    }
}
