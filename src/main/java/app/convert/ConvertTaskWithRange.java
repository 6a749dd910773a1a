/*
 * Callable that forwards to DragHandleListener.scheduleSeek with the host, drag bounds, time and
 * two flags, and returns null. The constructor's fifth argument is dropped; note that flag1 is the
 * fourth argument and flag2 the sixth.
 */
package app.convert;

import java.util.concurrent.Callable;

public final class ConvertTaskWithRange implements Callable{
    public final DragBounds params;
    public final PlaybackController host;
    public final boolean flag2;
    public final boolean flag1;
    public final long timeMs;

    public ConvertTaskWithRange(PlaybackController host, DragBounds dragBounds, long timeMs, boolean flag1, boolean ignoredFlag, boolean flag2) {
        this.host = host;
        this.params = dragBounds;
        this.timeMs = timeMs;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    public final Object call() {
        DragHandleListener.scheduleSeek(this.host, this.params, this.timeMs, this.flag1, this.flag2);

        return null;
    }
}
