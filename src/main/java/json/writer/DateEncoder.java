package json.writer;

import app.encoding.TypedEncoder;
import app.encoding.ValueEncoderContext;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Firebase's timestamp encoder for JSON: a Date is written as an RFC 3339 string in UTC.
 */
public final class DateEncoder implements TypedEncoder {

    /**
     * One instance shared by all callers, which is why encode formats under its lock.
     */
    public static final DateFormat rfc3339;

    static {
        // Locale.US keeps the digits ASCII on any device; the quoted Z is true only because the
        // zone below is UTC.
        rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final void encode(Object obj, Object out) throws IOException {
        String formatted;
        // SimpleDateFormat is not thread-safe.
        synchronized (rfc3339) {
            formatted = rfc3339.format((Date) obj);
        }
        ((ValueEncoderContext) out).encodeString(formatted);
    }
}
