package messagebar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Material's SnackbarManager (package-private in the library): one bar is shown at a time, one
 * more waits in nextRecord, and the shown one is dismissed when its duration runs out. Callers
 * take lock before touching the records.
 */
public final class MessageBarManager {
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private static MessageBarManager instance;

    public final Object lock = new Object();
    public final Handler handler;
    public MessageBarRecord currentRecord;
    public MessageBarRecord nextRecord;

    private MessageBarManager() {
        // Main looper: timeouts run on the UI thread, whichever thread first asked for the
        // instance.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == MSG_TIMEOUT) {
                    handleTimeout((MessageBarRecord) message.obj);
                    return true;
                }
                return false;
            }
        });
    }

    public static MessageBarManager getInstance() {
        if (instance == null) {
            instance = new MessageBarManager();
        }
        return instance;
    }

    public final boolean isCurrent(MessageBarCallback callback) {
        // Identity through the weak reference; a collected callback never matches.
        return currentRecord != null && callback != null && currentRecord.callback.get() == callback;
    }

    /** A bar of indefinite length (-2) stays until it is dismissed. */
    public final void scheduleTimeout(MessageBarRecord record) {
        if (record.duration == Snackbar.LENGTH_INDEFINITE) {
            return;
        }
        // Material's LENGTH_LONG (0) and any other non-positive value not handled below get 2750
        // ms; 5000 waits 5000 ms, LENGTH_SHORT (-1) waits 1500 ms.
        int durationMs = LONG_DURATION_MS;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == Snackbar.LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        }
        // Dropping the record's earlier message keeps one pending timeout per record, so
        // rescheduling restarts the countdown.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }

    /** False when the record's bar is already gone, so nothing is dismissed. */
    public final boolean cancelRecord(MessageBarRecord record, int event) {
        MessageBarCallback callback = record.callback.get();
        if (callback != null) {
            // The pending timeout goes first so it cannot fire for a bar already being dismissed.
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    public final void showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            MessageBarCallback callback = currentRecord.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                // A collected callback leaves no current bar, so the next one can show at once.
                currentRecord = null;
            }
        }
    }

    /** The shown bar's timeout starts once it is on screen. */
    public final void onShown(MessageBarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    /** When the shown bar is gone, the waiting one is shown. */
    public final void onDismissed(MessageBarCallback callback) {
        synchronized (lock) {
            // Only the current bar's dismissal advances the queue.
            if (isCurrent(callback)) {
                currentRecord = null;
                if (nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    private void handleTimeout(MessageBarRecord record) {
        synchronized (lock) {
            // A timeout for a record neither shown nor waiting is stale and ignored.
            if (currentRecord == record || nextRecord == record) {
                cancelRecord(record, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
            }
        }
    }
}
