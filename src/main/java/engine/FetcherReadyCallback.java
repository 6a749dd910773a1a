package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Glide's DataFetcherGenerator.FetcherReadyCallback (package-private there): where a generator
 * reports fetched data, a failure, or that it must run again on Glide's own thread.
 */
public interface FetcherReadyCallback {

    /**
     * Called when the work must run again on Glide's thread, e.g. after data was kept in
     * dataToCache.
     */
    void reschedule();

    void onDataFetcherReady(load.Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource,
            load.Key attemptedKey);

    /**
     * attemptedKey is the key that was being loaded when the fetch failed.
     */
    void onDataFetcherFailed(load.Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);
}
