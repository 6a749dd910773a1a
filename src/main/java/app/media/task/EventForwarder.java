package app.media.task;

/**
 * Hands a queued PendingEvent to its listener on the thread MediaTask case 0 runs on.
 */
public final class EventForwarder {
    /** Told of each event: its data, label and time. */
    public interface Listener {
        void onEvent(Object data, String label, long time);
    }

    public final Listener target;

    /**
     * One forwarder serves one listener; target cannot change afterwards.
     */
    public EventForwarder(Listener target) {
        this.target = target;
    }
}
