/*
 * Runnable that reads holder.p as a PlaylistLoader and passes that loader's player and
 * orientation, with startTime and true, to NotificationHelper.startPlayback.
 */
package app.player;

import app.media.NotificationHelper;

public final class DelayedPlayTask implements Runnable {
    public final androidx.activity.f_2 holder;
    public final long startTime;

    public DelayedPlayTask(androidx.activity.f_2 holder, long startTime) {
        this.holder = holder;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        androidx.activity.f_2 runner = this.holder;
        // The cast throws ClassCastException if holder.p holds anything other than a
        // PlaylistLoader.
        NotificationHelper.startPlayback(((PlaylistLoader) runner.p).player, ((PlaylistLoader) runner.p).orientation, this.startTime, true, null);
    }
}
