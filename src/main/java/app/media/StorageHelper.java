package app.media;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/** Material's MaterialAttributes: theme attribute lookups for FutureUtil's colour helpers. */
public final class StorageHelper {
    private StorageHelper() {
    }

    /** Null when the theme does not define the attribute. */
    public static TypedValue resolveAttribute(Context context, int attrResId) {
        return MaterialAttributes.resolve(context, attrResId);
    }

    /** Throws, naming the component, when the theme does not define the attribute. */
    public static TypedValue resolveRequiredAttribute(Context context, String component, int attrResId) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attrResId, component);
    }
}
