package session;

/**
 * The notification's last loaded artwork: the source it came from (uri, or data, the bytes)
 * and the bitmap, so an unchanged artwork is not loaded again for every notification update.
 */
public final class NotificationArtwork {
    public Object uri;
    public Object data;
    public Object bitmap;

    /**
     * The argument is ignored. All fields start null, meaning nothing has been loaded yet.
     */
    public NotificationArtwork(Object unused) {
    }
}
