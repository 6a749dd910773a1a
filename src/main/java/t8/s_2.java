package t8;

import com.google.common.util.concurrent.Futures;

/** Guava's ImmediateFuture, under the name the shrunk build gave it: already done with value. */
public class s_2<V> extends a0_2<V> {

    public s_2(V value) {
        // isDone is true at once, and get() returns value without blocking.
        super(Futures.immediateFuture(value));
    }

}
