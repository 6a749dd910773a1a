package fields;

import app.encoding.FieldDescriptor;

import java.nio.charset.Charset;

/**
 * The field descriptors a map entry is written with (key, then value), and the charset strings
 * are encoded in.
 */
public final class MapEntryFields {

    /**
     * key and value are the names each map entry's two fields are written under. Strings are
     * encoded as UTF-8.
     */
    public static final Charset charset = Charset.forName("UTF-8");
    public static final FieldDescriptor keyField = FieldDescriptor.of("key");
    public static final FieldDescriptor valueField = FieldDescriptor.of("value");

    private MapEntryFields() {
    }
}
