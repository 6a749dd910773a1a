package app.click;

import android.window.OnBackInvokedCallback;

/**
 * The platform callback (API 33) that hands each back invocation to a BackAction; it is also the
 * handle BackCompat unregisters.
 */
public final class BackActionAdapter implements OnBackInvokedCallback {

    public final BackAction action;

    public BackActionAdapter(BackAction action) {
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        // Forwards each invocation unchanged. A null action only fails here, when back is invoked.
        action.onBack();
    }
}
