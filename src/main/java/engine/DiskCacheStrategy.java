package engine;

import com.bumptech.glide.load.DataSource;

/**
 * Glide's DiskCacheStrategy as the source generator asks it: whether data from a source is
 * written to the disk cache.
 */
public final class DiskCacheStrategy {

    public final com.bumptech.glide.load.engine.DiskCacheStrategy strategy;

    public DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public final boolean isDataCacheable(DataSource dataSource) {
        // Glide's strategy decides this for each data source, so the same data can be cacheable
        // from one source and not from another.
        return strategy.isDataCacheable(dataSource);
    }
}
