package app.transport;

/**
 * Firebase transport's Priority: how urgently an event is sent.
 */
public enum EventPriority {
    /**
     * Declaration order sets ordinal(): DEFAULT 0, VERY_LOW 1, HIGHEST 2; reordering changes
     * those.
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
