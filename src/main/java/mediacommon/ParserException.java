package mediacommon;

/**
 * media3's ParserException as the codec configuration parsers throw it: the data is malformed.
 */
public class ParserException extends androidx.media3.common.ParserException {

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    /** Malformed container data (media3's createForMalformedContainer). */
    public static ParserException create(String message, Throwable cause) {
        // Always marks the content malformed with the media data type; use the constructor for
        // anything else.
        return new ParserException(message, cause, true, androidx.media3.common.C.DATA_TYPE_MEDIA);
    }
}
