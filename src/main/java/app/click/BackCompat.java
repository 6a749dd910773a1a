/*
 * Static helpers for the back-dispatch callback API. Dispatchers and callbacks are passed as
 * Object and cast to OnBackInvokedDispatcher and OnBackInvokedCallback. A BackAction is wrapped in
 * a BackActionAdapter, and that adapter is the handle returned and later unregistered.
 */
package app.click;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        return onBackInvokedDispatcher;
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, BackAction callback) {
        // Fails before any adapter is built, so a null BackAction never reaches the dispatcher.
        Objects.requireNonNull(callback);
        BackActionAdapter adapter = new BackActionAdapter(callback);
        androidx.activity.l_2.h((OnBackInvokedDispatcher) dispatcher, adapter);
        // Callers must keep this adapter, not the original BackAction, because
        // unregisterBackCallback casts what it receives to OnBackInvokedCallback.
        return adapter;
    }

    public static void unregisterBackCallback(Object dispatcher, Object cb) {
        OnBackInvokedCallback callback = (OnBackInvokedCallback) cb;
        OnBackInvokedDispatcher onBackInvokedDispatcher = (OnBackInvokedDispatcher) dispatcher;
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback);
    }

}
