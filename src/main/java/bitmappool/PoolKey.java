/*
 * Acts as a hash key whose equals and hashCode read all three public fields; changing a field
 * changes which entry the key finds.
 */
package bitmappool;

import android.graphics.Bitmap;

/**
 * Glide's AttributeStrategy.Key: a bitmap pool lookup matches width, height and config exactly.
 */
public final class PoolKey {
    public int width;
    public int height;
    public Bitmap.Config config;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PoolKey)) {
            return false;
        }
        PoolKey other = (PoolKey) o;
        return width == other.width && height == other.height && config == other.config;
    }

    @Override
    public int hashCode() {
        // Width 100, height 50 and a null config give 31 * (31 * 100 + 50) + 0 = 97650.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }
}
