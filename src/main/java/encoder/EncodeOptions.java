package encoder;

import com.bumptech.glide.load.Options;

/**
 * Glide's Options as the encoders receive them. Options is final, so this holds one.
 */
public final class EncodeOptions {
    public final Options options;

    public EncodeOptions(Options options) {
        // Stored as given; a null Options is not rejected here.
        this.options = options;
    }
}
