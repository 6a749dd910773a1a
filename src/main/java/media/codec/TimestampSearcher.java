package media.codec;

import java.io.EOFException;
import java.io.InterruptedIOException;

/**
 * media3's BinarySearchSeeker.TimestampSeeker: looks in the input for the position of a target
 * timestamp. The result type is the seeker's TimestampSearchResult (the Ads SDK's letter class in
 * this build), so it is declared as Object and narrowed by the implementation.
 */
public interface TimestampSearcher {

    /**
     * Callers cast the result to the seeker's result type; data source exceptions from reading the
     * input pass through.
     */
    Object searchForTimestamp(StreamInput input, long targetTimestamp) throws EOFException,
            InterruptedIOException, datasource.AssetSourceException, datasource.UdpSourceException,
            datasource.ContentSourceException, datasource.FileSourceException,
            datasource.RawResourceSourceException, datasource.HttpSourceException;

    /** Called once a seek is done, so buffers kept for the search can be dropped. */
    void onSeekFinished();
}
