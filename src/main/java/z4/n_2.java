package z4;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide's DownsampleStrategy constants under their letter names.
 */
public final class n_2 {
    /** CENTER_INSIDE: scale down to fit inside the target, never up. */
    public static final DownsampleStrategy b = DownsampleStrategy.CENTER_INSIDE;

    private n_2() {
    }
}
