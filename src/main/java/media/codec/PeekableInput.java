package media.codec;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * media3's ExtractorInput as the TrueHD sniffer reads it: peek bytes, then rewind the peek so the
 * next read sees them again.
 */
public interface PeekableInput {

    void peek(byte[] target, int offset, int length) throws EOFException, InterruptedIOException;

    /**
     * After this, peeks start again from the read position.
     */
    void resetPeek();
}
