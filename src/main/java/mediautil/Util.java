package mediautil;

import androidx.media3.common.Player;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * media3's Util, for the members the merged code calls.
 */
public final class Util {

    public static final int SDK_INT = androidx.media3.common.util.Util.SDK_INT;

    private Util() {
    }

    /**
     * Inflates input's remaining bytes into output (reset to the inflated size); false when the
     * data is not a complete deflate stream.
     */
    public static boolean inflate(ParsableByteArray input, ParsableByteArray output, Inflater inflater) {
        // An empty input returns false before the inflater is touched, so output keeps whatever it
        // held.
        if (input.bytesLeft() <= 0) {
            return false;
        }
        if (output.data.length < input.bytesLeft()) {
            // Output starts at twice the compressed size, e.g. 100 bytes left against a 50-byte
            // buffer asks for 200.
            output.ensureCapacity(2 * input.bytesLeft());
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(output.data, outputSize, output.data.length - outputSize);
                if (inflater.finished()) {
                    output.reset(output.data, outputSize);
                    return true;
                }
                // Either state means this input can never finish the stream, so the loop stops
                // rather than spinning on zero-byte inflates.
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == output.data.length) {
                    // A full buffer is doubled; without room, inflate would return 0 forever.
                    output.ensureCapacity(output.data.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Runs on every exit, so the same inflater is ready for the next call.
            inflater.reset();
        }
    }

    /** Bytes per PCM frame: the sample size of the encoding times the channel count. */
    public static int getPcmFrameSize(int pcmEncoding, int channelCount) {
        return androidx.media3.common.util.Util.getPcmFrameSize(pcmEncoding, channelCount);
    }

    /** The play button's action: prepares, restarts an ended item, then plays (the player is a media3 Player). */
    public static boolean handlePlayButtonAction(Object player) {
        return androidx.media3.common.util.Util.handlePlayButtonAction((Player) player);
    }
}
