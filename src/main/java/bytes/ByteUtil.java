package bytes;

/**
 * media3's PsBinarySearchSeeker helper: reads the big-endian int at a position of a byte array
 * (a program stream start code is looked up this way).
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    /**
     * Needs position + 3 inside data. Example: bytes 00 00 01 BA give 0x000001BA.
     */
    public static int peekInt(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
