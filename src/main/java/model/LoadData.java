package model;

import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

/**
 * Glide's ModelLoader.LoadData (final in Glide): the key of the source, other keys it may be
 * cached under, and the fetcher that gets its data.
 */
public final class LoadData {
    public final load.Key sourceKey;
    public final List alternateKeys;
    public final DataFetcher fetcher;

    public LoadData(load.Key sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        // Always empty: the source is cached under sourceKey alone.
        this.alternateKeys = Collections.emptyList();
        this.fetcher = fetcher;
    }
}
