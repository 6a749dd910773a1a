// Stand-in for the byte string of the protocol-buffer runtime bundled in Play Billing (its copy of
// protobuf's ByteString, a letter-named class of the shrunk build).
package com.google.android.gms.internal.play_billing;

/**
 * An immutable run of bytes: h() is size() and f(i) byteAt(i).
 */
public final class n_2 {

    public final byte[] bytes;

    public n_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int h() {
        return bytes.length;
    }

    public byte f(int index) {
        return bytes[index];
    }
}
