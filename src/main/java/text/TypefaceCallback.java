package text;

import android.graphics.Typeface;

/** Told when a font requested asynchronously has been loaded (TaskRunnable case 1). */
public interface TypefaceCallback {
    void onTypeface(Typeface typeface);
}
