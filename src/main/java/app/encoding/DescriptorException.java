package app.encoding;

public final class DescriptorException extends RuntimeException {

    /** An encoder that was asked for is not registered. */
    public DescriptorException(String str) {
        super(str);
    }

    /**
     * Keeps the failed cast as the cause.
     */
    public DescriptorException(String str, ClassCastException classCastException) {
        super(str, classCastException);
    }
}
