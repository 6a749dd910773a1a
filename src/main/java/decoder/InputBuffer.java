package decoder;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * media3's DecoderInputBuffer: the buffer a decoder reads a sample from. The int says whether and
 * how the data buffer may be replaced when it is too small.
 */
public class InputBuffer extends DecoderInputBuffer {

    public InputBuffer(int bufferReplacementMode) {
        // Mode 0 disables replacement, so a sample larger than the buffer throws.
        super(bufferReplacementMode);
    }

    /**
     * The old decode-only flag (0x80000000): such a sample is decoded but not output. media3 1.4
     * no longer sets it, so its samples are always output.
     */
    public final boolean isDecodeOnly() {
        return getFlag(Integer.MIN_VALUE);
    }
}
