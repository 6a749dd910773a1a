/*
 * Callable that forwards to DragHandleListener.cancelPendingTasks with the host and two flags, and
 * returns null. The constructor's fourth argument is accepted but never stored.
 */
package app.convert;

import java.util.concurrent.Callable;

public final class ConvertTask implements Callable{
    public final boolean flag1;
    public final PlaybackController host;
    public final boolean flag2;

    public ConvertTask(PlaybackController host, boolean flag1, boolean flag2, boolean ignoredFlag) {
        this.host = host;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public final Object call() {
        DragHandleListener.cancelPendingTasks(this.host, this.flag1, this.flag2);

        return null;
    }
}
