package z4;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/**
 * Glide's RoundedCorners under its letter name; the argument is the corner radius in pixels.
 * RoundedCorners is final, so this holds one and hands it every call, cache key included.
 */
public final class w_2 implements q4.o_2 {
    public final RoundedCorners a;

    public w_2(int roundingRadius) {
        this.a = new RoundedCorners(roundingRadius);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        return a.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        a.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof w_2 && a.equals(((w_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
