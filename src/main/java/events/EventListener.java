package events;

/**
 * The listener an EventSink delivers to; the app calls none of its members.
 */
public interface EventListener {
}
