package mediautil;

import android.os.Handler;

/**
 * media3's SystemHandlerWrapper (hidden in the library): the Handler the media source list posts
 * its listener events on.
 */
public final class SystemHandlerWrapper {

    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public final boolean post(Runnable runnable) {
        // False when the handler's looper is quitting, in which case the runnable will not run.
        return handler.post(runnable);
    }
}
