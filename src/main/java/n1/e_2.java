package n1;

import androidx.media3.session.MediaNotification;

/**
 * media3's MediaNotification.Provider.Callback, under the name the shrunk build gave it: a(...)
 * tells the service the notification changed, as when its artwork arrives later.
 */
public final class e_2 {

    /**
     * Fixed at construction: every change goes to this one callback.
     */
    public final MediaNotification.Provider.Callback callback;

    public e_2(MediaNotification.Provider.Callback callback) {
        this.callback = callback;
    }

    /** onNotificationChanged(notification). */
    public final void a(MediaNotification notification) {
        callback.onNotificationChanged(notification);
    }

}
