package mediautil;

/**
 * media3's ParsableByteArray as the projection and AC-4 code in AppUtils names it.
 */
public class ByteArrayCursor extends ParsableByteArray {

    /**
     * Starts with an empty array and limit 0; reset it before reading.
     */
    public ByteArrayCursor() {
        super();
    }

    public ByteArrayCursor(byte[] data) {
        super(data);
    }
}
