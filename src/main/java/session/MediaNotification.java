package session;

/**
 * media3's MediaNotification (final there), as a notification provider hands it back.
 */
public final class MediaNotification {

    public final androidx.media3.session.MediaNotification notification;

    /**
     * This only holds the library notification. Callers read it back from notification.
     */
    public MediaNotification(androidx.media3.session.MediaNotification notification) {
        this.notification = notification;
    }
}
