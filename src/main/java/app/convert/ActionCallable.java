package app.convert;

import app.player2.ArtworkCache;

import java.util.concurrent.Callable;

/**
 * Both modes currently end in the same release call on the cache.
 */
public final class ActionCallable implements Callable {

    public final int mode;
    public final ArtworkCache t;

    public ActionCallable(ArtworkCache t, int mode) {
        this.mode = mode;
        this.t = t;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0: {
                t.hideAfterDelay();
                break;
            }
            default: {
                t.hideAfterDelay();
                break;
            }
        }
        return null;
    }
}
