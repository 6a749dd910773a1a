package datasource;

/**
 * media3's UdpDataSource.UdpDataSourceException (final there, so its base DataSourceException): a UDP read failed.
 */
public class UdpSourceException extends androidx.media3.datasource.DataSourceException {

    public UdpSourceException(Throwable cause, int reason) {
        // reason is a PlaybackException error code.
        super(cause, reason);
    }
}
