package resource;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Util;

/**
 * Glide's DrawableResource; kind 2 is AnimatedImageDecoder's resource for an animated image
 * (API 28), which stops the animation when recycled.
 */
public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
    /** Frames in flight: an animated image holds about two frames' worth of pixels. */
    private static final int MULTIPLIER = 2;

    public final int kind;

    public DrawableResource(int kind, AnimatedImageDrawable drawable) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public int getSize() {
        // Width × height × 4 bytes per ARGB_8888 pixel × 2. A 100×100 image counts as 80,000
        // bytes.
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight()
                * Util.getBytesPerPixel(android.graphics.Bitmap.Config.ARGB_8888) * MULTIPLIER;
    }

    @Override
    public void recycle() {
        // The constructor only takes an AnimatedImageDrawable, so this cast holds.
        AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
        animated.stop();
        // Stopping the animation and dropping its callbacks keeps a recycled animation from
        // redrawing or calling back.
        animated.clearAnimationCallbacks();
    }
}
