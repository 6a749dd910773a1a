package android.support.v4.media;

import android.util.Log;

/** MediaBrowserCompat's debug dump of a browser's state (dump()), written to the log. */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * Logged at debug level under the MediaBrowserCompat tag. The browser's toString supplies the
     * detail.
     */
    public static void inspect(Object browser) {
        Log.d("MediaBrowserCompat", "MediaBrowserCompat...\n  browser=" + browser);
    }
}
