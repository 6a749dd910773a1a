package extractor;

/**
 * media3's ParsableBitArray as the AC-4 and projection parsers in AppUtils name it.
 */
public class BitReader extends media.ParsableBitArray {

    /**
     * limit is how many bytes of data may be read.
     */
    public BitReader(byte[] data, int limit) {
        super(data, limit);
    }
}
