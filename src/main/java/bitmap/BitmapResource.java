package bitmap;

import android.graphics.Bitmap;

/**
 * Glide's BitmapResource: a bitmap that goes back to the pool when the resource is recycled.
 */
public final class BitmapResource extends com.bumptech.glide.load.resource.bitmap.BitmapResource {
    /**
     * Recycling the resource returns the bitmap to this pool.
     */
    public BitmapResource(Bitmap bitmap, bitmappool.BitmapPool bitmapPool) {
        super(bitmap, bitmapPool);
    }
}
