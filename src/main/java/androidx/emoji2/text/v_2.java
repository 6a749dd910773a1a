package androidx.emoji2.text;

import java.nio.ByteBuffer;

/**
 * emoji2's MetadataListReader.ByteBufferReader (private in the library) under its shrunk name:
 * reads the font's OpenType table directory from a buffer, big-endian.
 */
public final class v_2 {

    public final int kind;
    public final ByteBuffer a;

    public v_2(int kind, ByteBuffer buffer) {
        this.kind = kind;
        this.a = buffer;
    }

    /** readUnsignedInt. */
    public final long d() {
        // Masked into a long so a set top bit stays positive: bytes FF FF FF FF read as
        // 4294967295, not -1. The buffer's order must be big-endian, ByteBuffer's default.
        return a.getInt() & 0xFFFFFFFFL;
    }

    /** skip: moves the position on by the given number of bytes. */
    public final void e(int numOfBytes) {
        // No check here; position() throws IllegalArgumentException past the limit or below zero.
        a.position(a.position() + numOfBytes);
    }
}
