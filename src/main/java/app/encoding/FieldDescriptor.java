/*
 * Pairs a field name with a property map. Equality and hashing use both parts, and of() builds a
 * descriptor with an empty map.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        FieldDescriptor fieldDescriptor;
        return this == obj || ((obj instanceof FieldDescriptor) && (fieldDescriptor = (FieldDescriptor) obj) != null && this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is 31 times the name hash plus the map hash, which matches equals since equals
        // compares the same two parts.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only the property values are printed, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
