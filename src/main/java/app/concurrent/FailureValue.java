package app.concurrent;

/**
 * Guava's AbstractFuture.Failure: what a failed future stores as its value.
 */
public final class FailureValue {

    public final Throwable exception;

    public FailureValue(Throwable exception) {
        // Rejected up front, so a stored failure always carries an exception.
        if (exception == null) {
            throw new NullPointerException();
        }
        this.exception = exception;
    }
}
