package w4;

import com.bumptech.glide.util.FixedPreloadSizeProvider;

/**
 * Glide's FixedPreloadSizeProvider under its letter name: every preloaded item is requested at
 * the same width and height, the size the list's rows load at.
 */
public final class e0_2 extends FixedPreloadSizeProvider<Object> {
    public e0_2(int width, int height) {
        super(width, height);
    }
}
