package load;

/**
 * Glide's Options (a request's decode options) as the app's merged classes name them. Options is
 * final, so this holds one.
 */
public final class Options {
    /**
     * Pass this field wherever Glide's own Options type is required.
     */
    public final com.bumptech.glide.load.Options options;

    public Options(com.bumptech.glide.load.Options options) {
        this.options = options;
    }
}
