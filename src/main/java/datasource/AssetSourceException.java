package datasource;

/**
 * media3's AssetDataSource.AssetDataSourceException (final there, so its base DataSourceException): reading an asset failed.
 */
public class AssetSourceException extends androidx.media3.datasource.DataSourceException {

    public AssetSourceException(Throwable cause, int reason) {
        // reason is a PlaybackException error code.
        super(cause, reason);
    }
}
