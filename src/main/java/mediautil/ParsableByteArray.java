package mediautil;

import java.util.Arrays;

/**
 * media3's ParsableByteArray (final there, with private fields the merged extractor code reads
 * directly): a byte array read from position up to limit, big-endian unless a method says
 * otherwise.
 */
public class ParsableByteArray {

    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray() {
        // Empty array with limit 0: any read throws until a reset gives it data.
        data = new byte[0];
    }

    public ParsableByteArray(int limit) {
        data = new byte[limit];
        this.limit = limit;
    }

    public ParsableByteArray(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public ParsableByteArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Resets to an empty array of the given size, reusing the current one when it is big enough. */
    public final void reset(int limit) {
        // Only ever grows: resetting to a smaller limit keeps the bigger array, and its old bytes
        // stay in it.
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    public final void reset(byte[] data) {
        reset(data, data.length);
    }

    public final void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        // Every reset rewinds to the start.
        position = 0;
    }

    /** Grows the array to at least the given size, keeping its content. */
    public final void ensureCapacity(int minimumCapacity) {
        if (minimumCapacity > data.length) {
            // Position and limit stay as they were.
            data = Arrays.copyOf(data, minimumCapacity);
        }
    }

    public final int bytesLeft() {
        return limit - position;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        // Position may equal limit, meaning nothing is left, but never pass it.
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public final int capacity() {
        return data.length;
    }

    public final void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public final void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public final int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public final int readUnsignedShort() {
        // Big-endian: bytes 0x12 0x34 give 0x1234, which is 4660.
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public final short readShort() {
        // The cast keeps the sign: bytes 0xFF 0xFE give -2.
        return (short) ((data[position++] & 0xFF) << 8 | (data[position++] & 0xFF));
    }

    public final int readUnsignedInt24() {
        return (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public final int readInt() {
        return (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public final long readLong() {
        return (data[position++] & 0xFFL) << 56 | (data[position++] & 0xFFL) << 48
                | (data[position++] & 0xFFL) << 40 | (data[position++] & 0xFFL) << 32
                | (data[position++] & 0xFFL) << 24 | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8 | (data[position++] & 0xFFL);
    }

    /** Reads an unsigned int that must fit in an int. */
    public final int readUnsignedIntToInt() {
        int result = readInt();
        // A set top bit makes the int negative, e.g. bytes 0x80 0 0 0 give -2147483648, so it
        // throws.
        if (result < 0) {
            throw new IllegalStateException("Top bit not zero: " + result);
        }
        return result;
    }
}
