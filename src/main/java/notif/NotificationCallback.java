package notif;

import androidx.media3.session.MediaNotification;

/**
 * media3's MediaNotification.Provider.Callback: told when a notification built asynchronously
 * (artwork loaded later) has changed.
 */
public final class NotificationCallback {

    /**
     * Held as given; nothing in this class calls it, so holders call it directly.
     */
    public final MediaNotification.Provider.Callback callback;

    public NotificationCallback(MediaNotification.Provider.Callback callback) {
        this.callback = callback;
    }
}
