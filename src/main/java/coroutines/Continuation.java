package coroutines;

/**
 * Kotlin's Continuation: the rest of a coroutine, resumed with a value or a failure.
 */
public interface Continuation {

    CoroutineContext getContext();

    /**
     * result is either the value or a failure, as Kotlin's Result boxes it.
     */
    void resumeWith(Object result);
}
