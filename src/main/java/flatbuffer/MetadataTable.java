package flatbuffer;

import java.nio.ByteBuffer;

/**
 * emoji2's flatbuffer MetadataList table as readMetadata finds it in the font's "meta" table: the
 * buffer, the table's position and its vtable (start and size).
 */
public final class MetadataTable {

    public ByteBuffer buffer;
    /**
     * position and vtable are offsets into buffer and are valid only for that buffer.
     */
    public int position;
    public int vtableStart;
    public int vtableSize;
}
