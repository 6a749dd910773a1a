package bitmappool;

/**
 * Glide's ArrayPool (reusable byte and int arrays) as the app's merged classes name it.
 */
public interface ArrayPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
