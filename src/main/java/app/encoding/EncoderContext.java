/*
 * Encodes named fields, a long or an object each, and returns a context so calls can be chained.
 */
package app.encoding;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext encodeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    EncoderContext encodeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
