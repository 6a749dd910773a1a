package s4;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide's DiskCacheStrategy under its letter name. Callers only name the type; Glide's own
 * strategies are reached through p_2.
 */
public abstract class o_2 extends DiskCacheStrategy {
}
