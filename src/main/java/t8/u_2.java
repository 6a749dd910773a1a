package t8;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Guava's ListenableFuture, under the name the shrunk build gave it; b(...) is addListener.
 */
public interface u_2<V> extends ListenableFuture<V> {

    /** addListener(listener, executor). */
    default void b(Runnable listener, Executor executor) {
        // This adds nothing beyond a plain call to addListener.
        addListener(listener, executor);
    }

}
