package imageheader;

import java.io.IOException;

/**
 * Glide's DefaultImageHeaderParser.Reader.EndOfFileException: the data ended inside a header.
 */
public final class EndOfDataException extends IOException {
    public EndOfDataException() {
        // The message is fixed and carries no position or byte count.
        super("Unexpectedly reached end of a file");
    }
}
