package app.media;

/** Guava's Futures, under the name the shrunk build gave it; only what the app calls. */
public final class u1_2 {

    /** Futures.immediateFuture(value). */
    public static <V> t8.s_2<V> j0(V value) {
        // No check on value here; null reaches the t8.s_2 constructor as is.
        return new t8.s_2<>(value);
    }

}
