/*
 * Holds the JSON encoder tables: typed encoders for String, Boolean and Date, per-class object
 * encoders added later, and a fallback encoder whose mode-0 form throws for unregistered types.
 */
package json.writer;

import app.encoding.ObjectEncoder;
import app.encoding.TypedEncoder;

import java.util.Date;
import java.util.HashMap;

import config.EncoderConfig;

public final class EncoderRegistry implements EncoderConfig
{
	public static final MapEntryEncoder mapEntryEncoder = new MapEntryEncoder(0);
    public static final ValueEncoder booleanEncoder = new ValueEncoder(1);
    public static final DateEncoder dateEncoder = new DateEncoder();
	public static final ValueEncoder stringEncoder = new ValueEncoder(0);
	public final HashMap<Class<?>, TypedEncoder> typeEncoders;
	public final MapEntryEncoder fallbackEncoder; 
	public final HashMap<Class<?>, ObjectEncoder> classEncoders;
	public boolean ignoreNulls;
	
	public EncoderRegistry()
    {
		typeEncoders = new HashMap<Class<?>, TypedEncoder>();
		classEncoders = new HashMap<Class<?>, ObjectEncoder>();
		fallbackEncoder = EncoderRegistry.mapEntryEncoder;
		ignoreNulls = false;
        typeEncoders.put(String.class, stringEncoder);
        // Each class sits in at most one table, so every put is followed by a removal from the
        // other map; registerEncoder does the reverse for object encoders.
        classEncoders.remove(String.class);
        typeEncoders.put(Boolean.class, booleanEncoder);
        classEncoders.remove(Boolean.class);
        typeEncoders.put(Date.class, dateEncoder);
        classEncoders.remove(Date.class);
    }

    public final EncoderConfig registerEncoder(Class<?> clazz, ObjectEncoder objectEncoder) {
        classEncoders.put(clazz, objectEncoder);
        typeEncoders.remove(clazz);
        // Returns itself so that registrations can be chained.
        return this;
    }
}
