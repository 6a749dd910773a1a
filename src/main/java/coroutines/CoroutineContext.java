package coroutines;

/**
 * Kotlin's CoroutineContext as the merged coroutine start code sees it: only compared against
 * EmptyCoroutineContext.INSTANCE to pick the continuation to build.
 */
public interface CoroutineContext {
}
