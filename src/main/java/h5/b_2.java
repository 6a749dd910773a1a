package h5;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

/**
 * Glide's ObjectKey under its letter name. ObjectKey is final, so this is a Key holding one;
 * equal objects give equal keys, so a changed object makes Glide load again.
 */
public final class b_2 implements Key {
    public final ObjectKey a;

    public b_2(Object object) {
        this.a = new ObjectKey(object);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && a.equals(((b_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        a.updateDiskCacheKey(messageDigest);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
