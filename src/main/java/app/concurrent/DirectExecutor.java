package app.concurrent;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Guava's direct executor (MoreExecutors.directExecutor()): runs each task at once on the
 * calling thread.
 */
public final class DirectExecutor {

    /**
     * Tasks run inline, so blocking work blocks the thread that submits it.
     */
    public static final Executor INSTANCE = MoreExecutors.directExecutor();

    private DirectExecutor() {
    }
}
