package s4;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's DiskCacheStrategy constants under their letter names.
 */
public final class p_2 {
    /**
     * RESOURCE: the folder list caches the decoded, transformed thumbnail, not the video file it
     * came from.
     */
    public static final DiskCacheStrategy c = DiskCacheStrategy.RESOURCE;

    private p_2() {
    }
}
