package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * TintTypedArray under its letter name: a TypedArray whose colour lists are resolved the AppCompat
 * way. l is hasValue, i getResourceId, b getColorStateList.
 */
public final class n3_2 {
    /**
     * The platform array is kept, not copied; l and i read it directly and give no AppCompat
     * resolving.
     */
    public final Context a;
    public final TypedArray b;

    public n3_2(Context context, TypedArray array) {
        this.a = context;
        this.b = array;
    }

    public final boolean l(int index) {
        return b.hasValue(index);
    }

    public final int i(int index, int defaultValue) {
        return b.getResourceId(index, defaultValue);
    }

    /** A colour-list resource is loaded through AppCompatResources, so its theme attributes resolve. */
    public final ColorStateList b(int index) {
        // A zero resource id (an inline colour) or a null result from AppCompatResources falls
        // through to the platform read, which turns a plain colour into a one-colour list and
        // gives null when the attribute is unset.
        if (b.hasValue(index)) {
            int resourceId = b.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(a, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return b.getColorStateList(index);
    }
}
