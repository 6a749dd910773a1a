package app.media.task;

/** One event waiting for EventForwarder: what happened, its label and when (ms). */
public final class PendingEvent {
    public final Object data;
    public final Object label;
    public final long time;

    /**
     * time is kept as given, in milliseconds; nothing is checked.
     */
    public PendingEvent(Object data, String label, long time) {
        this.data = data;
        this.label = label;
        this.time = time;
    }
}
