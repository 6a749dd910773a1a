package app.concurrent;

import app.futures.FailureAccess;

/**
 * Guava's AbstractFuture as the callback listener reads it: value holds the result, or a
 * FailureValue once the future failed.
 */
public abstract class BaseFuture extends FailureAccess {

    /**
     * volatile, so a value set on the completing thread is seen by other threads.
     */
    public volatile Object value;

    @Override
    protected final Throwable tryInternalFastPathGetFailure() {
        // Read once, so the type check and the cast see the same value.
        Object current = value;
        if (current instanceof FailureValue) {
            return ((FailureValue) current).exception;
        }
        return null;
    }
}
