package loader;

/**
 * Glide's ByteArrayLoader as its factory builds it: loads byte arrays through the converter that
 * made it (which gives a ByteBuffer or an InputStream, see its data class).
 */
public final class Helper {
    /**
     * Untyped; its data class decides whether it gives ByteBuffer or InputStream.
     */
    public final Object converter;

    public Helper(Object converter) {
        this.converter = converter;
    }
}
