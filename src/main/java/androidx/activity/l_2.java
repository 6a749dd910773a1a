package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * The API 33 back-invocation helper of androidx.activity. OnBackInvokedDispatcher exists only
 * from API 33, so callers check the version first.
 */
public final class l_2 {

    /** Registers with the default priority, the one OnBackPressedDispatcher uses. */
    public static void h(OnBackInvokedDispatcher dispatcher, Object callback) {
        // Call this only on API 33 or later. callback must be an OnBackInvokedCallback, or the
        // cast throws ClassCastException.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                (OnBackInvokedCallback) callback);
    }
}
