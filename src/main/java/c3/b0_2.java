package c3;

import java.util.concurrent.Executor;

import app.player.MediaNotificationProvider;

/**
 * The executor media3's notification provider hands artwork callbacks to (kind 1): the
 * provider's main-thread handler, so the notification is only touched on the main thread.
 */
public final class b0_2 implements Executor {

    public final int kind;
    public final MediaNotificationProvider provider;

    public b0_2(int kind, MediaNotificationProvider provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public void execute(Runnable command) {
        // The command is posted even when already on the main thread, so it always runs later and
        // never inline.
        provider.mainHandler.post(command);
    }

}
