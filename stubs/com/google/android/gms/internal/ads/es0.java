// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): ParsableByteArray, a byte array read with a position and a limit.
package com.google.android.gms.internal.ads;

/**
 * Reads big-endian values from a; b is the read position and c the limit, both read directly by
 * callers.
 */
public final class es0 {

    public byte[] a;
    public int b;
    public int c;

    public es0(int limit) {
        this.a = new byte[limit];
        this.c = limit;
    }

    public es0(byte[] data) {
        this.a = data;
        this.c = data.length;
    }

    /** reset: position 0 and the given limit, growing the array when it is too small. */
    public void b(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        b = 0;
        c = limit;
    }

    /** setLimit. */
    public void d(int limit) {
        if (limit < 0 || limit > a.length) {
            throw new IllegalArgumentException("limit " + limit + " outside 0.." + a.length);
        }
        c = limit;
    }

    /** setPosition. */
    public void e(int position) {
        if (position < 0 || position > c) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + c);
        }
        b = position;
    }

    /** skipBytes. */
    public void f(int count) {
        e(b + count);
    }

    /** readInt. */
    public int j() {
        int value = (a[b] & 255) << 24 | (a[b + 1] & 255) << 16 | (a[b + 2] & 255) << 8 | a[b + 3] & 255;
        b += 4;
        return value;
    }

    /** readUnsignedByte. */
    public int o() {
        return a[b++] & 255;
    }

    /** readUnsignedIntToInt: an unsigned int that must fit in an int. */
    public int q() {
        int value = j();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }

    /** readUnsignedShort. */
    public int r() {
        int value = (a[b] & 255) << 8 | a[b + 1] & 255;
        b += 2;
        return value;
    }

    /** readUnsignedLongToLong: an unsigned long that must fit in a long. */
    public long u() {
        long value = (j() & 0xFFFFFFFFL) << 32 | (j() & 0xFFFFFFFFL);
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }

    /** readUnsignedInt. */
    public long v() {
        return j() & 0xFFFFFFFFL;
    }
}
