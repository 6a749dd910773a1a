package t8;

import com.google.common.util.concurrent.Futures;

/**
 * Guava's ImmediateFailedFuture, under the name the shrunk build gave it: already done, failing
 * with the given exception.
 */
public class r_2<V> extends a0_2<V> {

    public r_2(Throwable exception) {
        // isDone is true at once, and get() throws an ExecutionException wrapping exception.
        super(Futures.<V>immediateFailedFuture(exception));
    }

}
