/*
 * Typed encoder that writes a bare JSON value: mode 0 writes a String, and any other mode writes a
 * Boolean.
 */
package json.writer;

import app.encoding.TypedEncoder;
import app.encoding.ValueEncoderContext;

import java.io.IOException;

public final class ValueEncoder
    implements TypedEncoder
{
    public final int mode;

    public ValueEncoder(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void encode(Object obj, Object out)
        throws IOException
    {
        switch (mode) {
            case 0:
                ((ValueEncoderContext) out).encodeString((String) obj);
                return;
            // A null Boolean would throw on unboxing, but writeValue handles null before any
            // encoder is reached.
            default:
                ((ValueEncoderContext) out).encodeBoolean((Boolean) obj);
                return;
        }
    }
}
