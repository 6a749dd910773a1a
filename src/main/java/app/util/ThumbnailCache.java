package app.util;

import com.bumptech.glide.util.LruCache;

/**
 * Glide's LruCache as the folder state keeps it: a folder's most recently used thumbnails, at
 * most the given number. The int is the shrinker's mark for which merged class was meant; only
 * 0, this cache, is used.
 */
public final class ThumbnailCache extends LruCache<Object, Object> {
    /**
     * At most size entries are kept; past that the least recently used go first.
     */
    public ThumbnailCache(long size, int kind) {
        super(size);
    }
}
