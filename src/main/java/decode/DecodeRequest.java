/*
 * An input buffer for metadata decoding that adds a timestamp field to the inherited data.
 */
package decode;

import decoder.InputBuffer;

public final class DecodeRequest extends InputBuffer {

    public DecodeRequest() {
        super(1);
    }

    public long timestamp;
}
