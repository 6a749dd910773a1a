package app.convert;

import artwork.ArtworkCache;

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
                t.release();
                break;
            }
            default: {
                t.release();
                break;
            }
        }
        return null;
    }
}
