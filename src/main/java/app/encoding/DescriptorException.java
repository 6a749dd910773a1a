package app.encoding;

public final class DescriptorException extends RuntimeException {

    /**
     * Keeps the failed cast as the cause.
     */
    public DescriptorException(String str, ClassCastException classCastException) {
        super(str, classCastException);
    }
}
