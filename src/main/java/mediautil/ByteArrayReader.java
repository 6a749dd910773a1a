package mediautil;

/**
 * media3's ParsableByteArray as the codec configuration parsers and TrackOutput name it.
 */
public class ByteArrayReader extends ParsableByteArray {

    public ByteArrayReader() {
        super();
    }

    /**
     * The limit is the whole array's length and reading starts at 0.
     */
    public ByteArrayReader(byte[] data) {
        super(data);
    }
}
