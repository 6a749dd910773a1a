package session;

import androidx.media3.session.MediaController;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

/**
 * The future of the background service's MediaController (MediaController.Builder.buildAsync).
 * It answers with one PlayerController over the connected controller, the same one each time, so
 * listeners added to it can be removed from it.
 */
public final class ControllerFuture extends t8.a0_2<PlayerController> {

    /** The controller's own future, the one MediaController.releaseFuture takes. */
    public final ListenableFuture<MediaController> mediaControllerFuture;

    public ControllerFuture(ListenableFuture<MediaController> future) {
        // Futures.transform on a direct executor builds one PlayerController when the controller
        // connects. Every get returns that same instance.
        super(Futures.transform(future, PlayerController::new, MoreExecutors.directExecutor()));
        this.mediaControllerFuture = future;
    }
}
