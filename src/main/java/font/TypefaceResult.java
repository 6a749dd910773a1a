package font;

import android.graphics.Typeface;

/**
 * core's FontRequestWorker.TypefaceResult (hidden in the library): a loaded typeface, or the
 * result code of a failed font request (0 means success).
 */
public final class TypefaceResult {

    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        // A loaded typeface always counts as success.
        this.resultCode = 0;
    }

    /**
     * With a failure code the typeface is always null.
     */
    public TypefaceResult(int resultCode) {
        this.typeface = null;
        this.resultCode = resultCode;
    }
}
