package app.common;

/**
 * A list load's address, carried to the UI thread with its result: the adapter or dialog to fill
 * (target), the path the list belongs to (a newer path drops it) and the row to select, or -1.
 */
public final class RequestInfo {
    public final Object target;
    public final Object path;
    public final int position;

    /**
     * Immutable: a later load needs a new instance rather than an update to this one.
     */
    public RequestInfo(Object target, Object path, int position) {
        this.target = target;
        this.path = path;
        this.position = position;
    }
}
