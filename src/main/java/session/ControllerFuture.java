package session;

import androidx.media3.session.MediaController;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future of the background service's MediaController (MediaController.Builder.buildAsync).
 * It answers with one PlayerController over the connected controller, the same one each time, so
 * listeners added to it can be removed from it.
 */
public final class ControllerFuture implements t8.u_2<PlayerController> {

    public final ListenableFuture<MediaController> future;
    private PlayerController controller;

    public ControllerFuture(ListenableFuture<MediaController> future) {
        this.future = future;
    }

    private synchronized PlayerController wrap(MediaController mediaController) {
        if (controller == null) {
            controller = new PlayerController(mediaController);
        }
        return controller;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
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
    public PlayerController get() throws InterruptedException, ExecutionException {
        return wrap(future.get());
    }

    @Override
    public PlayerController get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return wrap(future.get(timeout, unit));
    }

}
