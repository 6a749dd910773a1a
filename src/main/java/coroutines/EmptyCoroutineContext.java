package coroutines;

/**
 * Kotlin's EmptyCoroutineContext: the context with no elements, a single instance.
 */
public final class EmptyCoroutineContext implements CoroutineContext {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    /**
     * Private, so INSTANCE stays the only one and comparison by identity holds.
     */
    private EmptyCoroutineContext() {
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
