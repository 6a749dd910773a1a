package imageheader;

import java.io.IOException;

/**
 * Glide's DefaultImageHeaderParser.Reader (package-private in Glide): the byte source an image
 * header is parsed from.
 */
public interface DataReader {
    /** readUInt16: two bytes, big-endian. */
    int readUnsignedShort() throws IOException;

    /** readUInt8: one byte, 0 to 255. */
    short readShort() throws IOException;

    /** read(byte[], int): up to length bytes; fewer only at the end of the data. */
    int readFully(int length, byte[] bytes) throws IOException;

    /** skip(long): the bytes actually skipped. */
    long skipBytes(long count) throws IOException;
}
