/*
 * Object encoder whose mode 1 writes a Map.Entry as two named fields, key then value, and whose
 * other modes reject any object with a DescriptorException.
 */
package json.writer;

import app.encoding.DescriptorException;
import app.encoding.EncoderContext;
import app.encoding.ObjectEncoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import fields.MapEntryFields;

public final class MapEntryEncoder implements ObjectEncoder
{
    public final int mode;

    public MapEntryEncoder(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void encode(Object obj, Object out) throws IOException
    {
        switch (mode) {
            case 1:
            {
                // Writes a map entry as its key and value fields
                Map.Entry entry = (Map.Entry) obj;
                EncoderContext ctx = (EncoderContext) out;
                Charset charset = MapEntryFields.charset;
                Object key = entry.getKey();
                // Both fields go through encodeObject, so with null skipping on, a null key or
                // value leaves that field out.
                ctx.encodeObject(MapEntryFields.keyField, key);
                ctx.encodeObject(MapEntryFields.valueField, entry.getValue());
                return;
            }
            default:
                // The message carries the object's canonical class name.
                throw new DescriptorException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
