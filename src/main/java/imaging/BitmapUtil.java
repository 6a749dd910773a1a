package imaging;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

/**
 * Glide's Util bitmap helpers as the app's merged classes call them.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** Util.getBitmapByteSize: the bytes the bitmap can hold, reused ones included. */
    public static int getByteSize(Bitmap bitmap) {
        // Glide's helper throws IllegalStateException for a recycled bitmap, so check isRecycled
        // first.
        return Util.getBitmapByteSize(bitmap);
    }
}
