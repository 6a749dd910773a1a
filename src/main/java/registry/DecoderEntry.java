package registry;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Glide's ResourceDecoderRegistry.Entry: a decoder from a data class to a resource class.
 */
public final class DecoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final ResourceDecoder decoder;

    /**
     * All three are fixed at construction; the two classes say what the decoder reads and what it
     * produces.
     */
    public DecoderEntry(Class dataClass, Class resourceClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
