/*
 * Writes Java values as JSON through android.util.JsonWriter. writeValue picks a form by type:
 * JSON null, numbers, arrays and collections as JSON arrays, byte arrays as one Base64 string, and
 * String-keyed maps as objects. After those come classes with a registered object encoder, then
 * typed encoders, enums by name, and finally the fallback encoder. Encoders call back into the
 * encode methods, which write names and values into the same stream, so one writer serves a whole
 * object tree. checkActive blocks writes once the active flag is cleared.
 */
package json.writer;

import android.util.Base64;
import android.util.JsonWriter;

import app.encoding.DescriptorException;
import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.TypedEncoder;
import app.encoding.ValueEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectWriter implements EncoderContext, ValueEncoderContext{
	public final JsonWriter writer;
	public final Map<Class<?>, TypedEncoder> customEncoders;
	public final boolean skipNullValues;
	public final Map<Class<?>, ObjectEncoder> encoders;
	public final ObjectEncoder fallbackEncoder;
	public boolean active;
	
	public JsonObjectWriter(BufferedWriter out, HashMap<Class<?>, ObjectEncoder> map1, HashMap<Class<?>, TypedEncoder> map2, 
		MapEntryEncoder mapEntryEncoder, boolean flag) {
        // Starts active; every checked write throws IllegalStateException once active is false.
        active = true;
        writer = new JsonWriter(out);
        encoders = map1;
        customEncoders = map2;
        fallbackEncoder = mapEntryEncoder;
        skipNullValues = flag;
    }

    @Override
    public final EncoderContext encodeLong(FieldDescriptor field, long value) throws IOException
    {
        String name = field.name;
        // Checked before both the name write and the value write.
        checkActive();
        writer.name(name);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext encodeString(String str) throws IOException {
        checkActive();
        writer.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext encodeBoolean(boolean flag) throws IOException {
        checkActive();
        writer.value(flag);
        return this;
    }

    @Override
    public final EncoderContext encodeObject(FieldDescriptor field, Object obj) throws IOException {
        // Named objects go through writeNamedValue, so the skip-null rule applies to them.
        return writeNamedValue(obj, field.name);
    }


    public final JsonObjectWriter writeValue(Object obj) throws IOException {
    	JsonWriter jWriter = writer;
    	// Numbers are tested before the encoder tables, so an encoder registered for Integer or
    	// Double is never reached.
    	if(obj == null)
    	{
    		jWriter.nullValue();
    	}
    	else if(obj instanceof Number)
    	{
    		jWriter.value((Number)obj);
    	}
    	else if(obj.getClass().isArray())
    	{
    		if(obj instanceof byte[])
    		{
    			// Byte arrays are written as a single Base64 string
    			byte bytes[] = (byte[])obj;
                checkActive();
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks; new byte[]{1,2,3}
                // becomes "AQID".
                jWriter.value(Base64.encodeToString(bytes, 2));
    		}    		
    		else
    		{
    			jWriter.beginArray();
    			if(obj instanceof int[])
    			{
    				int ints[] = (int[])obj;
    				int length = ints.length;
    				for(int i = 0; i < length; i++)
    				{
    					jWriter.value(ints[i]);
    				}    				
    			}
    			else if(obj instanceof long[])
    			{
    				long longs[] = (long[])obj;
    				int length = longs.length;
    				for(int i = 0; i < length; i++)
    				{
    					long value = longs[i];
    					checkActive();
    					jWriter.value(value);
    				}
    			}
    			else if(obj instanceof double[])
    			{
    				double doubles[] = (double[])obj;
    				int length = doubles.length;
    				for(int i = 0; i < length; i++)
    				{
    					jWriter.value(doubles[i]);
    				}
    			}
    			else if(obj instanceof boolean[])
    			{
    				boolean flags[] = (boolean[])obj;
    				int length = flags.length;
    				for(int i = 0; i < length; i++)
    				{
    					jWriter.value(flags[i]);
    				}
    			}
    			else if(obj instanceof Number[])
    			{
    				// Number[] elements are written one by one through writeValue, so a null
    				// element becomes JSON null rather than failing.
    				Number numbers[] = (Number[])obj;
    				int length = numbers.length;
    				for(int i = 0; i < length; i++)
    				{
    					writeValue(numbers[i]);
    				}
    			}
    			else
	            {
	                // Any other array is cast to Object[], so nested arrays recurse; an int[][] of
	                // {{1,2},{3}} yields [[1,2],[3]].
	                Object objects[] = (Object[])obj;
	                int length = objects.length;
	                for(int i = 0; i < length; i++)
	                {
	                	writeValue(objects[i]);
	                }
	            }
	            jWriter.endArray();
    		}
        	
    	}
    	else if(obj instanceof Collection<?>)
    	{
    		Collection collection = (Collection)obj;
    		jWriter.beginArray();
            // Elements follow the collection's iteration order.
            for(Object item : collection)
            {
            	writeValue(item);
            }
    		jWriter.endArray();
    	}
    	else if(obj instanceof Map<?,?>)
    	{
    		Map map = (Map)obj;
    		jWriter.beginObject();
            for(Map.Entry entry : (Set<Map.Entry>) map.entrySet())
            {
            	Object key = entry.getKey();
            	try
            	{
            		String k = (String)key;
            		writeNamedValue(entry.getValue(), k);
            	}
            	catch (ClassCastException ex)
	            {
	                // Only non-null keys reach here, since casting null to String succeeds.
	                throw new DescriptorException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), ex);
	            }
            }
            jWriter.endObject();
    	}    	
    	else
    	{
    		Class<? extends Object> objectClass = obj.getClass();
    		// Lookups use the exact runtime class, so a subclass of a registered class does not
    		// match it.
    		ObjectEncoder objectEncoder = encoders.get(objectClass);
	    	if(objectEncoder != null)
	    	{
	    		jWriter.beginObject();
	    		objectEncoder.encode(obj, this);
	    		jWriter.endObject();
	    	}
	    	else
	    	{
	    		Class<? extends Object> objectClass1 = obj.getClass();
	    		TypedEncoder typedEncoder = customEncoders.get(objectClass1);
	    		if(typedEncoder != null)
	    		{
	    			// Typed encoders write a bare value with no object braces around it; with the
	    			// registry's tables, a String ends up here and becomes a JSON string.
	    			typedEncoder.encode(obj, this);    			
	    		}
	    		else
	    		{
	    			if(obj instanceof Enum<?>)
	    			{
	    				// Enums are written by constant name, so a constant RED becomes "RED".
	    				String s = ((Enum)obj).name();
	    				checkActive();
	    				jWriter.value(s);
	    			}
	    			else
	    			{
	    				jWriter.beginObject();
	    				// The fallback's output is wrapped in braces; the registry's mode-0
	    				// fallback throws DescriptorException naming the class instead of writing
	    				// any fields.
	    				fallbackEncoder.encode(obj, this);
	    				jWriter.endObject();
	    			}
	    		}
	    	}
    	}
    	
    	return this;
    }

	public final JsonObjectWriter writeNamedValue(Object obj, String name) throws IOException
    {
		// With skipping off, a null value writes its name followed by JSON null.
		if(!skipNullValues)
		{
			checkActive();
			writer.name(name);
			writeValue(obj);
		}
		else
		{
			// Null fields are left out entirely
			if(obj != null)
			{
				checkActive();
				writer.name(name);
				writeValue(obj);
			}
		}
		return this;
    }

    public final void checkActive()
    {
        if(!active)
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
