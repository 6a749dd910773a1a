package executor;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * arch core's ArchTaskExecutor, through which LiveData posts its value to the main thread.
 */
public final class MainThreadExecutor {

    /**
     * One instance with no state of its own.
     */
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    private MainThreadExecutor() {
    }

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        // Looks the executor up on every call, so a delegate set on ArchTaskExecutor is used.
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
