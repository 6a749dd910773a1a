package datasource;

/**
 * media3's ContentDataSource.ContentDataSourceException: reading a content URI failed.
 */
public class ContentSourceException extends androidx.media3.datasource.ContentDataSource.ContentDataSourceException {

    public ContentSourceException(java.io.IOException cause, int reason) {
        // Unlike the other variants, only an IOException is accepted as the cause.
        super(cause, reason);
    }
}
