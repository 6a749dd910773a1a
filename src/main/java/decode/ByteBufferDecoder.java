/*
 * Passes a condition to a check: the buffer must start at position 0, be array-backed and have
 * array offset 0. It then returns null for decode-only requests, or else the result of the
 * subclass's decodeBuffer.
 */
package decode;

import com.bumptech.glide.d_2;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

public abstract class ByteBufferDecoder {

    public final Metadata decode(DecodeRequest request) {
        ByteBuffer byteBuffer = request.data;
        byteBuffer.getClass();
        d_2.A(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return request.isDecodeOnly() ? null : decodeBuffer(request, byteBuffer);
    }

    public abstract Metadata decodeBuffer(DecodeRequest request, ByteBuffer byteBuffer);

}
