/*
 * Adds no state; its message, cause and reason reach media3's RawResourceDataSourceException
 * unchanged, and catches of that type also catch this.
 */
package datasource;

/**
 * media3's RawResourceDataSource.RawResourceDataSourceException: reading a raw resource failed.
 */
public class RawResourceSourceException extends androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException {

    public RawResourceSourceException(String message, Throwable cause, int reason) {
        super(message, cause, reason);
    }
}
