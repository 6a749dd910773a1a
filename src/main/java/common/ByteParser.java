package common;

/**
 * media3's ParsableByteArray as the program stream timestamp seeker names it; wrap replaces the
 * data (limit first, then the array).
 */
public class ByteParser extends mediautil.ParsableByteArray {

    public ByteParser() {
        super();
    }

    public final void wrap(int limit, byte[] data) {
        // reset takes the array first and then the limit, the reverse of wrap's order.
        reset(data, limit);
    }
}
