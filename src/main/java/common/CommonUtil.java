package common;

/**
 * media3's Util, for the shared empty byte array.
 */
public final class CommonUtil {

    /**
     * The library's own instance, shared rather than allocated at each use.
     */
    public static final byte[] EMPTY_BYTE_ARRAY = androidx.media3.common.util.Util.EMPTY_BYTE_ARRAY;

    private CommonUtil() {
    }
}
