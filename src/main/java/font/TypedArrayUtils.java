package font;

import android.content.res.TypedArray;

/**
 * The TypedArray type lookup the font parser uses (TypedValue.TYPE_*; 1 is a reference).
 */
public final class TypedArrayUtils {

    private TypedArrayUtils() {
    }

    /**
     * This forwards to TypedArray.getType, which needs API level 21.
     */
    public static int getType(TypedArray array, int index) {
        return array.getType(index);
    }
}
