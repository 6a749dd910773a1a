package click;

import android.util.LongSparseArray;

/**
 * appcompat's ResourcesFlusher step for API 16 and above: empties a ThemedResourceCache's
 * unthemed entries, so stale drawables are not handed out after a configuration change.
 */
public final class ThemeCacheFlusher {
    private ThemeCacheFlusher() {
    }

    public static void clear(LongSparseArray entries) {
        // Empties the given cache in place; the cache object stays with its owner.
        entries.clear();
    }
}
