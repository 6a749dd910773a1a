package app.media.parse;

/**
 * media3's ParsableByteArray as the seek map parser in FutureUtil names it.
 */
public class ParsableBytes extends mediautil.ParsableByteArray {

    public ParsableBytes(byte[] data) {
        super(data);
    }
}
