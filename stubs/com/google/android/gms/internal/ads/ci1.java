// Stand-in for a class of the ExoPlayer copy bundled in the Mobile Ads SDK (letter-named in the
// shrunk build): DecoderInputBuffer, a buffer of sample data.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

/**
 * r is the data buffer.
 */
public class ci1 {

    public ByteBuffer r;

    public ci1(ByteBuffer data) {
        this.r = data;
    }

    /** clear. */
    public void l() {
        if (r != null) {
            r.clear();
        }
    }

    /** ensureSpaceForWrite: grows r, keeping what it holds, so length more bytes fit. */
    public void m(int length) {
        if (r == null) {
            r = ByteBuffer.allocate(length);
            return;
        }
        int position = r.position();
        int required = position + length;
        if (r.capacity() >= required) {
            return;
        }
        // Always grows on the heap; ExoPlayer's buffer may allocate direct memory or throw
        // instead.
        ByteBuffer grown = ByteBuffer.allocate(required).order(r.order());
        if (position > 0) {
            r.flip();
            grown.put(r);
        }
        r = grown;
    }

    /** flip. */
    public void n() {
        r.flip();
    }
}
