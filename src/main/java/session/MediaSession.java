package session;

/**
 * media3's MediaSession as a notification provider is given it.
 */
public final class MediaSession {

    public final androidx.media3.session.MediaSession session;

    /**
     * This holds the library session unchanged. Callers use session directly.
     */
    public MediaSession(androidx.media3.session.MediaSession session) {
        this.session = session;
    }
}
