package messagebar;

import java.lang.ref.WeakReference;

/**
 * SnackbarManager's record of one queued bar: its duration (a LENGTH_ constant or milliseconds)
 * and its callback, held weakly so a bar that is gone drops out of the queue.
 */
public final class MessageBarRecord {
    public final WeakReference<MessageBarCallback> callback;
    public int duration;

    public MessageBarRecord(int duration, MessageBarCallback callback) {
        // Weak, so the queue never keeps a gone bar alive; a cleared reference makes cancelRecord
        // and showNext skip the record.
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
