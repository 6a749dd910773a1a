/*
 * Adds no state of its own, so any catch of media3's HttpDataSourceException also catches this
 * subclass.
 */
package datasource;

/**
 * media3's HttpDataSource.HttpDataSourceException: an HTTP read failed.
 */
public class HttpSourceException extends androidx.media3.datasource.HttpDataSource.HttpDataSourceException {

    public HttpSourceException(androidx.media3.datasource.DataSpec dataSpec, int reason, int type) {
        super(dataSpec, reason, type);
    }
}
