/*
 * Serializes objects in protobuf wire format onto the given stream. Each field number comes from
 * the descriptor's "tag" property. Integers, booleans and enum ordinals become varint records,
 * doubles and floats become fixed64 and fixed32 records, and text and byte arrays become
 * length-delimited records. A collection becomes one record per element. Any other object is
 * encoded by the ObjectEncoder registered for its exact class, or by the fallback, into a fresh
 * context over a byte buffer, and those bytes are then written as one length-delimited record.
 */
package app.encoding.proto;

import app.encoding.DescriptorException;
import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Firebase's protobuf encoder context: writes each field as a protobuf record numbered by the
 * "tag" property of its descriptor; nested objects go through their registered ObjectEncoder into
 * a length-delimited record.
 */
public final class ProtoEncoderContext implements EncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final OutputStream output;
    /**
     * Looked up with obj.getClass(), so a subclass does not match its parent's encoder.
     */
    public final Map objectEncoders;
    /**
     * Only passed on to nested contexts here.
     */
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ProtoEncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders,
            ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public final EncoderContext encodeLong(FieldDescriptor field, long value) throws IOException {
        // Protobuf leaves default values out.
        if (value != 0) {
            // The record key is the field number shifted left by 3, with wire type 0 in the low
            // bits. For example, tag 2 gives 0x10.
            writeVarint(tag(field) << 3);
            writeVarint(value);
        }
        return this;
    }

    @Override
    public final EncoderContext encodeObject(FieldDescriptor field, Object obj) throws IOException {
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            writeBytes(field, obj.toString().getBytes(UTF_8));
        } else if (obj instanceof byte[]) {
            writeBytes(field, (byte[]) obj);
        } else if (obj instanceof Double) {
            // Wire type 1 marks a 64-bit fixed value. Unlike encodeLong, a zero is still written.
            writeVarint((tag(field) << 3) | 1);
            writeFixed(Double.doubleToLongBits((Double) obj), 8);
        } else if (obj instanceof Float) {
            // Wire type 5 marks a 32-bit fixed value.
            writeVarint((tag(field) << 3) | 5);
            writeFixed(Float.floatToIntBits((Float) obj), 4);
        } else if (obj instanceof Number) {
            // Double and Float are caught above, so only integral-style numbers reach this varint
            // path.
            encodeLong(field, ((Number) obj).longValue());
        } else if (obj instanceof Boolean) {
            encodeLong(field, ((Boolean) obj) ? 1 : 0);
        } else if (obj instanceof Enum) {
            encodeLong(field, ((Enum) obj).ordinal());
        } else if (obj instanceof Collection) {
            for (Object element : (Collection) obj) {
                // An empty collection writes nothing, and null elements are skipped by the null
                // check.
                encodeObject(field, element);
            }
        } else {
            ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
            if (encoder == null) {
                encoder = fallbackEncoder;
            }
            // The nested message is buffered first because its length must be written before its
            // bytes.
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            encoder.encode(obj, new ProtoEncoderContext(nested, objectEncoders, valueEncoders, fallbackEncoder));
            writeBytes(field, nested.toByteArray());
        }
        return this;
    }

    private static int tag(FieldDescriptor field) {
        Object tag = field.properties.get("tag");
        if (!(tag instanceof Number)) {
            // Thrown for a missing or non-numeric tag, aborting the whole encode.
            throw new DescriptorException("Field has no @Protobuf config", null);
        }
        return ((Number) tag).intValue();
    }

    private void writeBytes(FieldDescriptor field, byte[] bytes) throws IOException {
        writeVarint((tag(field) << 3) | 2);
        writeVarint(bytes.length);
        output.write(bytes);
    }

    private void writeVarint(long value) throws IOException {
        // Emits 7 bits per byte, low bits first, with the high bit set while more follow. For
        // example, 300 becomes 0xAC 0x02. Negative values take 10 bytes because of the unsigned
        // shift.
        while ((value & ~0x7FL) != 0) {
            output.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((int) value);
    }

    private void writeFixed(long value, int bytes) throws IOException {
        // Little-endian, as protobuf's fixed32 and fixed64.
        for (int i = 0; i < bytes; i++) {
            // For example, a value of 1 with 4 bytes writes 01 00 00 00.
            output.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }
}
