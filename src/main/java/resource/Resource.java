package resource;

/**
 * Glide's Resource (a loaded value with its size and recycling) as the app's merged classes name
 * it.
 */
public interface Resource extends com.bumptech.glide.load.engine.Resource {
}
