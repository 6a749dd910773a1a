package encoding;

import android.util.JsonWriter;

import app.encoding.ObjectEncoder;
import app.encoding.TypedEncoder;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import json.writer.JsonObjectWriter;
import json.writer.MapEntryEncoder;

/**
 * Firebase's JSON encoder context at the top of a document: writes one object with the given
 * encoders, then close flushes the JSON written so far.
 */
public final class DocumentWriter {

    public final JsonObjectWriter context;
    public final JsonWriter writer;

    public DocumentWriter(BufferedWriter out, HashMap<Class<?>, ObjectEncoder> objectEncoders,
            HashMap<Class<?>, TypedEncoder> valueEncoders, MapEntryEncoder fallbackEncoder,
            boolean ignoreNullValues) {
        context = new JsonObjectWriter(out, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        // close flushes this writer, so it must be the one context writes into.
        writer = context.writer;
    }

    public final void write(Object document) throws IOException {
        // One call writes one whole value through the registered encoders.
        context.writeValue(document);
    }

    public final void close() throws IOException {
        // Only flushes. The BufferedWriter passed in stays open, and the caller must close it.
        writer.flush();
    }
}
