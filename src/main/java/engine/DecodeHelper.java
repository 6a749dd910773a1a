package engine;

/**
 * Glide's DecodeHelper (package-private there), the part a source generator reads: the request's
 * disk cache strategy.
 */
public final class DecodeHelper {

    /**
     * Null until assigned; nothing may read through it before then.
     */
    public DiskCacheStrategy diskCacheStrategy;
}
