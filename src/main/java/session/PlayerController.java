package session;

import androidx.media3.common.MediaMetadata;
import androidx.media3.session.MediaController;

/**
 * media3's MediaController as the background audio screen reads it: the letter wrapper (c3.a0_2)
 * with the names that screen uses for the current index, the metadata, shuffle and skipping.
 */
public class PlayerController extends c3.a0_2 {

    public PlayerController(MediaController controller) {
        super(controller);
    }

    /** MediaController.releaseFuture: releases the controller, or drops it if still connecting. */
    public static void releaseController(ControllerFuture controllerFuture) {
        // Call this once the screen is done with the controller. After that, the controller from
        // this future must not be used.
        MediaController.releaseFuture(controllerFuture.mediaControllerFuture);
    }

    /** getCurrentMediaItemIndex(). */
    public final int getCurrentIndex() {
        return getCurrentMediaItemIndex();
    }

    /** getMediaMetadata(). */
    public final MediaMetadata getMetadata() {
        return getMediaMetadata();
    }

    /** getShuffleModeEnabled(). */
    public final boolean getShuffleMode() {
        return getShuffleModeEnabled();
    }

    /** seekToPrevious(). */
    public final void skipToPrevious() {
        // If the position is past the player's threshold, this restarts the current item instead
        // of going to the previous one.
        seekToPrevious();
    }

    /** seekToNext(). */
    public final void skipToNext() {
        // If there is no next item, this can move to a live stream's default position or do
        // nothing.
        seekToNext();
    }

}
