package mediacommon;

/**
 * media3's DataReader: a source a track output reads sample bytes from.
 */
public interface DataReader extends androidx.media3.common.DataReader {
}
