package datasource;

/**
 * One of the data source failures a track read may throw (their common media3 base, DataSourceException); the extractor code lists each source's own exception.
 */
public class SourceStateException extends androidx.media3.datasource.DataSourceException {

    public SourceStateException(Throwable cause, int reason) {
        // reason is a PlaybackException error code.
        super(cause, reason);
    }
}
