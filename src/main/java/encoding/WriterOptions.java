package encoding;

import app.encoding.ObjectEncoder;
import app.encoding.TypedEncoder;

import java.util.HashMap;

import json.writer.EncoderRegistry;
import json.writer.MapEntryEncoder;

/**
 * The JSON data encoder Firebase's JsonDataEncoderBuilder builds: the encoders registered in an
 * EncoderRegistry, which each DocumentWriter is created with.
 */
public final class WriterOptions {

    public final HashMap<Class<?>, ObjectEncoder> objectEncoders;
    public final HashMap<Class<?>, TypedEncoder> valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public WriterOptions(EncoderRegistry registry) {
        // Both maps are copied, so encoders registered in the registry afterwards do not reach
        // options already built.
        objectEncoders = new HashMap<Class<?>, ObjectEncoder>(registry.classEncoders);
        valueEncoders = new HashMap<Class<?>, TypedEncoder>(registry.typeEncoders);
        // The fallback and the null flag are also read once, at construction.
        fallbackEncoder = registry.fallbackEncoder;
        ignoreNullValues = registry.ignoreNulls;
    }
}
