// Stand-in for the Mobile Ads SDK's copy of protobuf's ByteString (letter-named in the shrunk
// build).
package com.google.android.gms.internal.ads;

/**
 * An immutable run of bytes: h() is size() and e(i) byteAt(i).
 */
public final class ec1 {

    public final byte[] bytes;

    public ec1(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int h() {
        return bytes.length;
    }

    public byte e(int index) {
        return bytes[index];
    }
}
