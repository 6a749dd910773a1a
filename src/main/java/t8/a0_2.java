package t8;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Guava's AbstractFuture, under the name the shrunk build gave it: a future whose outcome comes
 * from the Guava future it is built over, so media3 and the app can both wait on it.
 */
public class a0_2<V> implements u_2<V> {

    /**
     * All state lives in future, so cancel, get and the listeners act on future itself.
     */
    public final ListenableFuture<V> future;

    public a0_2(ListenableFuture<V> future) {
        this.future = future;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // listener runs on executor once future completes, or right away if it is already done.
        future.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // This cancels future itself, which other holders of it will also see.
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        // This blocks until done. A failure arrives wrapped in ExecutionException.
        return future.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

}
