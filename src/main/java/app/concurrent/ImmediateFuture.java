package app.concurrent;

/**
 * Guava's ImmediateFuture as the app's helpers name it (t8.s_2 is the same class under its
 * letter name): a future already done with its value. NULL is the shared one holding null.
 */
public class ImmediateFuture extends t8.s_2<Object> {

    /**
     * A single shared future holding null, reused instead of allocating a new one.
     */
    public static final ImmediateFuture NULL = new ImmediateFuture(null);

    public ImmediateFuture(Object value) {
        super(value);
    }

}
