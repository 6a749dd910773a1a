package app.result;

import java.io.Serializable;

/**
 * Kotlin's Result.Failure: the boxed exception a failed Result holds in place of a value.
 */
public final class Failure implements Serializable {

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // Throwable keeps identity equality, so two Failures are equal only when they hold the
        // same exception object.
        return other instanceof Failure && exception.equals(((Failure) other).exception);
    }

    @Override
    public int hashCode() {
        // exception must not be null, since equals and hashCode call it.
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
