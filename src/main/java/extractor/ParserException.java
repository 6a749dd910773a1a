/*
 * Lets the app's extractor code throw media3's parser error from its own package, with a factory
 * for media whose container structure is malformed.
 */
package extractor;

/**
 * media3's ParserException as the extractor code in AppUtils throws it.
 */
public class ParserException extends androidx.media3.common.ParserException {

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }

    public static ParserException createForMalformedContainer(String message, Throwable cause) {
        return new ParserException(message, cause, true, androidx.media3.common.C.DATA_TYPE_MEDIA);
    }
}
