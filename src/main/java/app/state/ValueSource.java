package app.state;

/** Supplies the value a keyed result (ServiceResult kind 29) stands for, when it is asked for. */
public interface ValueSource {
    /**
     * Called when the value is asked for, not when the result is made.
     */
    Object get();
}
