/*
 * Runs one deferred overlay action: call() makes the ArtworkCache hide itself after its delay,
 * whatever mode it was built with, and always returns null.
 */
package app.convert;

import app.player2.ArtworkCache;

import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {

    public final int mode;
    public final ArtworkCache overlay;

    public ActionCallable(ArtworkCache overlay, int mode) {
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0: {
                overlay.hideAfterDelay();
                break;
            }
            default: {
                overlay.hideAfterDelay();
                break;
            }
        }
        return null;
    }
}
