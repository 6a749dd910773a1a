/*
 * Equality, hashing and the disk cache digest each depend on both keys, always taking the source
 * key first and the signature second.
 */
package engine;

import java.security.MessageDigest;

/**
 * Glide's DataCacheKey (package-private there): the disk cache key of original source data, the
 * source key plus the request's signature.
 */
public final class DataCacheKey implements load.Key {

    public final com.bumptech.glide.load.Key sourceKey;
    public final com.bumptech.glide.load.Key signature;

    public DataCacheKey(com.bumptech.glide.load.Key sourceKey, com.bumptech.glide.load.Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplying by 31 keeps swapped hashes apart: hashes 1 and 2 give 33, but 2 and 1 give
        // 64.
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeding the digest in a fixed order gives one request the same cache file each time.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }
}
