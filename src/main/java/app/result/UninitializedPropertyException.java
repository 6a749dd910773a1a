package app.result;

/**
 * Kotlin's UninitializedPropertyAccessException (final in the stdlib): a lateinit property was
 * read before it was set.
 */
public final class UninitializedPropertyException extends RuntimeException {

    /**
     * The message is the only detail kept; no cause is set.
     */
    public UninitializedPropertyException(String message) {
        super(message);
    }
}
