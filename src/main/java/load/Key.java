package load;

/**
 * Glide's Key (what identifies a resource in the caches) as the app's merged classes name it.
 */
public interface Key extends com.bumptech.glide.load.Key {
}
