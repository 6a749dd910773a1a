package media;

/**
 * media3's ParsableBitArray (final there, and its data is read directly here): bits read
 * most-significant first from a byte array up to limit bytes.
 */
public class ParsableBitArray {

    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public ParsableBitArray(byte[] data, int limit) {
        this.data = data;
        this.byteLimit = limit;
    }

    /** Sets the read position in bits from the start of the data. */
    public final void setPosition(int position) {
        // Example: position 13 gives byte 1, bit 5.
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
    }

    public final int getPosition() {
        return byteOffset * 8 + bitOffset;
    }

    public final void skipBits(int numBits) {
        setPosition(getPosition() + numBits);
    }

    public final boolean readBit() {
        return readBits(1) == 1;
    }

    /** Reads up to 32 bits as an int. */
    public final int readBits(int numBits) {
        // More than 32 bits would shift the earliest bits out of the int.
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // bitOffset 0 is the top bit, so 7 - bitOffset shifts the wanted bit down to bit 0.
            int bit = (data[byteOffset] >> (7 - bitOffset)) & 1;
            value = (value << 1) | bit;
            bitOffset++;
            if (bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return value;
    }
}
