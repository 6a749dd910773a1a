package factory;

/**
 * Glide's ByteArrayLoader.Converter under the merged callback's names: the data class a byte
 * array model loads as, and the conversion into it.
 */
public interface SourceFactory {
    /**
     * The class that wrapBuffer's result must be an instance of.
     */
    Class getStreamType();

    /**
     * Converts the model's bytes into that class.
     */
    Object wrapBuffer(byte[] data);
}
