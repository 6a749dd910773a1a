package app.encoding;

import java.io.IOException;

/**
 * Firebase encoders' Encoder: writes one object into the context it is given (an EncoderContext
 * for objects, a ValueEncoderContext for single values).
 */
public interface Encoder {

    /**
     * out is the context written to. Write failures surface as IOException.
     */
    void encode(Object obj, Object out) throws IOException;
}
