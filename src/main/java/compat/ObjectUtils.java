package compat;

import androidx.core.util.ObjectsCompat;

/**
 * core's ObjectsCompat, under the name the merged insets listener calls.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        // True when both are null; otherwise the result of a.equals(b).
        return ObjectsCompat.equals(a, b);
    }
}
