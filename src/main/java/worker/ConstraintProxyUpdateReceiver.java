package worker;

import androidx.work.Logger;

/**
 * The log tag of WorkManager's ConstraintProxyUpdateReceiver, whose own TAG field is
 * package-private; the proxy update merged into app.widget.TaskRunnable logs under it.
 */
public final class ConstraintProxyUpdateReceiver {

    /**
     * Same text the library passes, so both log under one prefixed tag.
     */
    public static final String TAG = Logger.tagWithPrefix("ConstrntProxyUpdtRecvr");

    private ConstraintProxyUpdateReceiver() {
    }
}
