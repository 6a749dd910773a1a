package viewcompat;

import java.util.WeakHashMap;

/**
 * ViewCompat's static map of views to their property animators, which ViewCompat's callers read
 * before touching a view.
 */
public final class ViewHelper {
    /**
     * Raw type with weak keys: an entry drops once its view is collected.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewHelper() {
    }
}
