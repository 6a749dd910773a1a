package bitmappool;

import android.graphics.Bitmap;

/**
 * Glide's LruPoolStrategy (package-private in Glide): how a bitmap pool files bitmaps and finds
 * one to reuse.
 */
public interface PoolStrategy {
    void put(Bitmap bitmap);

    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    /**
     * Gives up the least recently used bitmap, for eviction when the pool is over its size.
     */
    Bitmap removeLast();

    /** logBitmap(Bitmap): the bitmap as the strategy keys it, for logs. */
    String describeBitmap(Bitmap bitmap);

    /** logBitmap(int, int, Config). */
    String describeSize(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
