package datasource;

/**
 * media3's FileDataSource.FileDataSourceException: reading a local file failed.
 */
public class FileSourceException extends androidx.media3.datasource.FileDataSource.FileDataSourceException {

    public FileSourceException(Throwable cause, int reason) {
        // reason is a PlaybackException error code.
        super(cause, reason);
    }
}
