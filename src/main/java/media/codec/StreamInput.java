package media.codec;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * media3's ExtractorInput as the program stream timestamp search reads it: where it is, how long
 * the stream is (-1 if unknown), and a peek that does not move the read position.
 */
public interface StreamInput {

    long getPosition();

    long getLength();

    /**
     * Fills the whole range or throws EOFException; the read position stays where it was.
     */
    void peekFully(byte[] target, int offset, int length) throws EOFException, InterruptedIOException;
}
