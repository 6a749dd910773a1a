package android.support.v4.media;

/**
 * MediaBrowserCompat's service connection, as TaskRunnable case 0 reaches it: the browser it
 * belongs to, and the check that a callback is for the current connection.
 */
public final class MediaServiceConnection {
    public final Object browser;
    /** The connection the browser holds now; callbacks from any other are stale. */
    public Object current;

    public MediaServiceConnection(Object browser) {
        this.browser = browser;
        // A new connection is its own current one until current is pointed at another.
        this.current = this;
    }

    /** Throws when this connection has been replaced, naming the callback that came late. */
    public final void checkCurrent(String method) {
        // This is a reference comparison: only this exact object counts as current.
        if (current != this) {
            throw new IllegalStateException(method + " for " + this + " with current connection " + current);
        }
    }
}
