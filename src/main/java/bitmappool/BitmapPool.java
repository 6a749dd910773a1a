package bitmappool;

/**
 * Glide's BitmapPool as the app's merged classes name it.
 */
public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
