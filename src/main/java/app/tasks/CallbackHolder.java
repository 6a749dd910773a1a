package app.tasks;

/**
 * Play Core's task listener holder (zzi/zzk/zzm): one listener of a task, cleared when the task is
 * cancelled. MediaTask cases 1-3 call it under lock so clearing and calling cannot interleave.
 */
public final class CallbackHolder {
    /**
     * Clearing and calling both take this lock, so a listener is never called after it was
     * cleared.
     */
    public final Object lock = new Object();
    /** A CompleteCallback, SuccessCallback or FailureCallback; null once cleared. */
    public Object listener;

    public CallbackHolder(Object listener) {
        this.listener = listener;
    }
}
