package app.concurrent;

/**
 * Guava's FutureCallback as the callback listener merged into MediaTask (task 4) calls it.
 */
public interface ResultCallback extends com.google.common.util.concurrent.FutureCallback<Object> {
}
