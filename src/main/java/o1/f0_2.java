package o1;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * An executor over a Handler (kind 8, media3's mainHandler::post): late artwork reaches the
 * notification on the main thread.
 */
public final class f0_2 implements Executor {

    /**
     * Only stored; execute never reads it.
     */
    public final int kind;
    public final Handler handler;

    public f0_2(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Always posts, even from the main thread, so the command never runs inline.
        handler.post(command);
    }

}
