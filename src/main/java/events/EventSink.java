package events;

/**
 * The role FileEntry takes with an EventListener and a main-thread Handler (type 24): events are
 * handed to the listener on the main thread. None of its members is called in the app.
 */
public interface EventSink {
}
