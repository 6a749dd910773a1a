package callback;

import androidx.core.provider.FontsContractCompat;

/**
 * Posts a font request's failure to its callback on the caller's handler (core's
 * CallbackWithHandler, mode 5): the callback is told the reason code the font provider gave.
 */
public final class CallbackRunnable implements Runnable {

    public final Object owner;
    public final Object callback;
    public final int reason;
    public final int mode;

    public CallbackRunnable(Object owner, Object callback, int reason, int mode, int flags) {
        this.owner = owner;
        this.callback = callback;
        this.reason = reason;
        this.mode = mode;
    }

    @Override
    public void run() {
        // run always reports a failure, never success; a callback of any other type is skipped
        // without notice.
        if (callback instanceof FontsContractCompat.FontRequestCallback) {
            ((FontsContractCompat.FontRequestCallback) callback).onTypefaceRequestFailed(reason);
        }
    }
}
