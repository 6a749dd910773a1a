package engine;

/**
 * Glide's SourceGenerator (package-private there): loads data from the model's source for one
 * request. Its fetch callbacks (app.util.FileEntry) check that loadData is still the current
 * load, then keep cacheable data in dataToCache and reschedule, or report to cb.
 */
public final class SourceGenerator {

    public final DecodeHelper helper;
    public final FetcherReadyCallback cb;
    /**
     * volatile because fetch callbacks set these on the fetcher's thread and Glide's thread reads
     * them back.
     */
    public volatile model.LoadData loadData;
    public volatile Object dataToCache;
    public volatile DataCacheKey originalKey;

    public SourceGenerator(DecodeHelper helper, FetcherReadyCallback cb) {
        this.helper = helper;
        this.cb = cb;
    }
}
