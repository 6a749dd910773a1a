package scaling;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide's DownsampleStrategy constants as the app names them.
 */
public final class ScaleStrategy {
    /** FIT_CENTER: the whole image fits the target, keeping its aspect ratio. */
    public static final DownsampleStrategy FIT = DownsampleStrategy.FIT_CENTER;

    /**
     * Holds only constants, so it is never instantiated.
     */
    private ScaleStrategy() {
    }
}
